/*
 * Looks up ten views of a KKStartActivity by resource id and stores them in the activity's fields,
 * then nulls those fields again on unbind. The one-argument constructor searches the window's
 * decor view, so it only works once the activity's content view is in place. The two-argument
 * constructor does all the lookups. unbind clears the fields and may run only once per binding
 * object.
 */
package cn.britenor.kkmembers.module.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.britenor.kkmembers.R;

import com.lwj.widget.viewpagerindicator.ViewPagerIndicator;

public class KKStartActivity_ViewBinding implements Unbinder {
  private KKStartActivity target;

  @UiThread
  public KKStartActivity_ViewBinding(KKStartActivity target) {
    // The decor view is the root of the whole window, so every id below is searched across the
    // full activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public KKStartActivity_ViewBinding(KKStartActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the tree or the view has another type; the
    // quoted field name goes into that error message, so one missing view fails the whole bind.
    target.mLastMonthStart = Utils.findRequiredViewAsType(source, R.id.rv_last_month_start, "field 'mLastMonthStart'", RecyclerView.class);
    target.mYearStart = Utils.findRequiredViewAsType(source, R.id.rv_year_start, "field 'mYearStart'", RecyclerView.class);
    target.flTitleMonth = Utils.findRequiredViewAsType(source, R.id.fl_title_month, "field 'flTitleMonth'", FrameLayout.class);
    target.flTitleLast = Utils.findRequiredViewAsType(source, R.id.fl_title_last, "field 'flTitleLast'", FrameLayout.class);
    target.flTitleYear = Utils.findRequiredViewAsType(source, R.id.fl_title_year, "field 'flTitleYear'", FrameLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", ViewPager.class);
    target.srlKkStart = Utils.findRequiredViewAsType(source, R.id.srl_kk_start, "field 'srlKkStart'", SwipeRefreshLayout.class);
    target.wvDetail = Utils.findRequiredViewAsType(source, R.id.wv_detail, "field 'wvDetail'", WebView.class);
    target.indicatorLine = Utils.findRequiredViewAsType(source, R.id.indicator_line, "field 'indicatorLine'", ViewPagerIndicator.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KKStartActivity target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so any later unbind call reaches the
    // guard above.
    this.target = null;

    target.mLastMonthStart = null;
    target.mYearStart = null;
    target.flTitleMonth = null;
    target.flTitleLast = null;
    target.flTitleYear = null;
    target.toolbar = null;
    target.mViewpager = null;
    target.srlKkStart = null;
    target.wvDetail = null;
    target.indicatorLine = null;
  }
}
