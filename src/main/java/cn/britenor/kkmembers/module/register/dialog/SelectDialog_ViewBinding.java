/*
 * Wires a SelectDialog to its views. The constructor stores the wheel view in the dialog's mItem
 * field and attaches debounced click listeners that call onCancel and onConfirm, and unbind undoes
 * all of it. The two clickable views are kept in fields only so that unbind can detach their
 * listeners, and unbind works once per binding.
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

public class SelectDialog_ViewBinding implements Unbinder {
  private SelectDialog target;

  private View view2131296814;

  private View view2131296822;

  @UiThread
  public SelectDialog_ViewBinding(SelectDialog target) {
    // The window's decor view is the lookup root, so the dialog's content view must already be set
    // before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectDialog_ViewBinding(final SelectDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if R.id.wv_item is missing or is not a WheelView. The quoted
    // text names the field in that error.
    target.mItem = Utils.findRequiredViewAsType(source, R.id.wv_item, "field 'mItem'", WheelView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onCancel'");
    view2131296814 = view;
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
    SelectDialog target = this.target;
    // A second unbind call fails here because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mItem = null;

    // Detaching the listeners drops the anonymous listeners, which hold a reference to target.
    view2131296814.setOnClickListener(null);
    view2131296814 = null;
    view2131296822.setOnClickListener(null);
    view2131296822 = null;
  }
}
