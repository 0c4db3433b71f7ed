/*
 * Wires BusinessLicenseActivity's views and click handling to a root view, then undoes that wiring
 * on request. The constructor looks up each required view and stores it in the activity's fields.
 * The two LinearLayout rows also get a debouncing click listener that forwards to
 * target.onViewClicked, and those row views are kept here so unbind can detach their listeners.
 * unbind may run only once after construction, and it clears both the activity's fields and the
 * two listeners.
 */
package cn.britenor.kkmembers.module.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.britenor.kkmembers.R;

public class BusinessLicenseActivity_ViewBinding implements Unbinder {
  private BusinessLicenseActivity target;

  /**
   * Kept only so unbind can remove the click listener set on the first row, since the activity's
   * own field is nulled there.
   */
  private View ivTypeFirstView;

  private View ivTypeSecondView;

  @UiThread
  public BusinessLicenseActivity_ViewBinding(BusinessLicenseActivity target) {
    // Uses the window's decor view as the search root, so every lookup covers the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BusinessLicenseActivity_ViewBinding(final BusinessLicenseActivity target, View source) {
    this.target = target;

    View view;
    target.ivTitleFirst = Utils.findRequiredViewAsType(source, R.id.iv_title_first, "field 'ivTitleFirst'", TextView.class);
    target.ivSelectStatusFirst = Utils.findRequiredViewAsType(source, R.id.iv_select_status_first, "field 'ivSelectStatusFirst'", ImageView.class);
    // Looked up as a plain View first because the same instance feeds both the typed field and the
    // listener. A missing id fails here with a message naming the field and the method.
    view = Utils.findRequiredView(source, R.id.iv_type_first, "field 'ivTypeFirst' and method 'onViewClicked'");
    target.ivTypeFirst = Utils.castView(view, R.id.iv_type_first, "field 'ivTypeFirst'", LinearLayout.class);
    ivTypeFirstView = view;
    // The debouncing listener drops rapid repeated clicks and passes the clicked view through to
    // onViewClicked, the same handler the second row uses.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.ivTitleSecond = Utils.findRequiredViewAsType(source, R.id.iv_title_second, "field 'ivTitleSecond'", TextView.class);
    target.ivSelectStatusSecond = Utils.findRequiredViewAsType(source, R.id.iv_select_status_second, "field 'ivSelectStatusSecond'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_type_second, "field 'ivTypeSecond' and method 'onViewClicked'");
    target.ivTypeSecond = Utils.castView(view, R.id.iv_type_second, "field 'ivTypeSecond'", LinearLayout.class);
    ivTypeSecondView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BusinessLicenseActivity target = this.target;
    // A second call finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTitleFirst = null;
    target.ivSelectStatusFirst = null;
    target.ivTypeFirst = null;
    target.ivTitleSecond = null;
    target.ivSelectStatusSecond = null;
    target.ivTypeSecond = null;
    target.toolbar = null;

    // Removing the listeners drops the anonymous classes' references to the activity, which they
    // captured as target.
    ivTypeFirstView.setOnClickListener(null);
    ivTypeFirstView = null;
    ivTypeSecondView.setOnClickListener(null);
    ivTypeSecondView = null;
  }
}
