/*
 * Binds AddressSelectDialog to its layout. The three wheel views go into mArea, mCity and
 * mProvince, and the cancel and confirm views get click listeners that call onCancel and
 * onConfirm. The two clickable views are kept in fields so unbind can remove their listeners and
 * drop the references. unbind works once and then throws.
 */
package cn.britenor.kkmembers.module.register.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.britenor.kkmembers.R;

import com.contrarywind.view.WheelView;

public class AddressSelectDialog_ViewBinding implements Unbinder {
  private AddressSelectDialog target;

  private View view2131296814;

  private View view2131296822;

  @UiThread
  public AddressSelectDialog_ViewBinding(AddressSelectDialog target) {
    // Searches the dialog window's decor view, so the dialog's content view must be set before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddressSelectDialog_ViewBinding(final AddressSelectDialog target, View source) {
    this.target = target;

    View view;
    // Throws, naming the field in the message, if a wheel id is missing or its view is not a
    // WheelView.
    target.mArea = Utils.findRequiredViewAsType(source, R.id.wv_area, "field 'mArea'", WheelView.class);
    target.mCity = Utils.findRequiredViewAsType(source, R.id.wv_city, "field 'mCity'", WheelView.class);
    target.mProvince = Utils.findRequiredViewAsType(source, R.id.wv_province, "field 'mProvince'", WheelView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onCancel'");
    view2131296814 = view;
    // The debouncing listener ignores a second click that arrives before the first has been
    // handled, so a quick double tap cannot dismiss and notify twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onConfirm'");
    view2131296822 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirm();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressSelectDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind fail at the check above.
    this.target = null;

    target.mArea = null;
    target.mCity = null;
    target.mProvince = null;

    // Removing each listener stops the view from holding the dialog through the anonymous listener
    // after unbind.
    view2131296814.setOnClickListener(null);
    view2131296814 = null;
    view2131296822.setOnClickListener(null);
    view2131296822 = null;
  }
}
