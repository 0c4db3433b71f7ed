/*
 * Binds the banner pager, toolbar, two text views and description WebView of PartnerDetailActivity
 * by id from a root view, and clears them on unbind. Each lookup both finds the view and checks
 * its class, so the layout must define all five ids with matching types.
 */
package cn.britenor.kkmembers.module.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.britenor.kkmembers.R;

import com.tmall.ultraviewpager.UltraViewPager;

public class PartnerDetailActivity_ViewBinding implements Unbinder {
  private PartnerDetailActivity target;

  @UiThread
  public PartnerDetailActivity_ViewBinding(PartnerDetailActivity target) {
    // The decor view covers the whole window, so the ids may sit anywhere in the activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PartnerDetailActivity_ViewBinding(PartnerDetailActivity target, View source) {
    this.target = target;

    // If this id holds any class other than UltraViewPager, the type check fails with an
    // exception.
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.ultra_viewpager, "field 'mBanner'", UltraViewPager.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvPartnerTitle = Utils.findRequiredViewAsType(source, R.id.tv_partner_title, "field 'tvPartnerTitle'", TextView.class);
    target.tvPartnerAddress = Utils.findRequiredViewAsType(source, R.id.tv_partner_address, "field 'tvPartnerAddress'", TextView.class);
    target.wvPartnerDes = Utils.findRequiredViewAsType(source, R.id.wv_partner_des, "field 'wvPartnerDes'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PartnerDetailActivity target = this.target;
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBanner = null;
    target.toolbar = null;
    target.tvPartnerTitle = null;
    target.tvPartnerAddress = null;
    target.wvPartnerDes = null;
  }
}
