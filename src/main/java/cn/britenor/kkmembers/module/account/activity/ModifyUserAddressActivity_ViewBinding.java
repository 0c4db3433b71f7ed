/*
 * Connects ModifyUserAddressActivity's three view fields to the layout and sends clicks on the
 * save button and the region row to its onViewClicked. The one-argument constructor looks the
 * views up under the activity window's decor view. unbind reverses every step, clearing the fields
 * and the click listeners, and it may run only once.
 */
package cn.britenor.kkmembers.module.account.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.britenor.kkmembers.R;

public class ModifyUserAddressActivity_ViewBinding implements Unbinder {
  private ModifyUserAddressActivity target;

  /**
   * Kept so unbind can remove the listener set on the save button.
   */
  private View view2131296927;

  /**
   * Kept so unbind can remove the listener set on the region row.
   */
  private View view2131296533;

  @UiThread
  public ModifyUserAddressActivity_ViewBinding(ModifyUserAddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyUserAddressActivity_ViewBinding(final ModifyUserAddressActivity target, View source) {
    this.target = target;

    View view;
    target.etInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", EditText.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address_content, "field 'tvAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_save_address, "method 'onViewClicked'");
    view2131296927 = view;
    // The debouncing listener drops a tap that follows another too closely, so a double tap does
    // not save twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_select, "method 'onViewClicked'");
    view2131296533 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyUserAddressActivity target = this.target;
    // A second unbind fails here, because the target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped first, so any further unbind call hits the check above.
    this.target = null;

    target.etInput = null;
    target.toolbar = null;
    target.tvAddress = null;

    view2131296927.setOnClickListener(null);
    view2131296927 = null;
    view2131296533.setOnClickListener(null);
    view2131296533 = null;
  }
}
