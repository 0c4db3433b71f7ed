/*
 * Binds the banner pager, toolbar, title and address text views and the description WebView of
 * PartnerInstitutionsDetailActivity by id, and nulls them on unbind. It looks up the same five ids
 * as the shop detail binding because both activities use one layout.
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

public class PartnerInstitutionsDetailActivity_ViewBinding implements Unbinder {
  private PartnerInstitutionsDetailActivity target;

  @UiThread
  public PartnerInstitutionsDetailActivity_ViewBinding(PartnerInstitutionsDetailActivity target) {
    // Passes the decor view as the root, so the lookups cover the full window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PartnerInstitutionsDetailActivity_ViewBinding(PartnerInstitutionsDetailActivity target,
      View source) {
    this.target = target;

    // Each lookup fails with an exception when the id is missing or holds a different view class.
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.ultra_viewpager, "field 'mBanner'", UltraViewPager.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvPartnerTitle = Utils.findRequiredViewAsType(source, R.id.tv_partner_title, "field 'tvPartnerTitle'", TextView.class);
    target.tvPartnerAddress = Utils.findRequiredViewAsType(source, R.id.tv_partner_address, "field 'tvPartnerAddress'", TextView.class);
    target.wvPartnerDes = Utils.findRequiredViewAsType(source, R.id.wv_partner_des, "field 'wvPartnerDes'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PartnerInstitutionsDetailActivity target = this.target;
    // Calling unbind twice throws here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBanner = null;
    target.toolbar = null;
    target.tvPartnerTitle = null;
    target.tvPartnerAddress = null;
    target.wvPartnerDes = null;
  }
}
