/*
 * Finds the toolbar and the partner recycler view of PartnerListActivity in a root view, stores
 * them in its fields and clears them on unbind.
 */
package cn.britenor.kkmembers.module.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.britenor.kkmembers.R;

public class PartnerListActivity_ViewBinding implements Unbinder {
  private PartnerListActivity target;

  @UiThread
  public PartnerListActivity_ViewBinding(PartnerListActivity target) {
    // The root is the decor view, which covers the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PartnerListActivity_ViewBinding(PartnerListActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // Fails with an exception if rv_partner is absent or is not a RecyclerView.
    target.rvPartner = Utils.findRequiredViewAsType(source, R.id.rv_partner, "field 'rvPartner'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PartnerListActivity target = this.target;
    // A repeat unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.rvPartner = null;
  }
}
