/*
 * Wires HomeFragment to its layout with ButterKnife. The constructor looks up every view by id in
 * source and stores typed references on the fragment. It also gives nineteen views a debounced
 * listener that calls target.onClick, and unbind undoes all of it. Three image views are both
 * fields and click targets, and sixteen containers are click targets only. The binding keeps its
 * own reference to each of the nineteen so their listeners can be removed later. Construct it on
 * the main thread once the layout exists, and call unbind once before the views are discarded,
 * since a second call throws.
 */
package cn.britenor.kkmembers.module.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.britenor.kkmembers.R;

import com.youth.banner.Banner;

/**
 * Binds HomeFragment's annotated fields and routes its nineteen click targets to onClick, which
 * tells them apart by view id.
 */
public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind sets it to null, and that is how a repeated unbind is
   * detected.
   */
  private HomeFragment target;

  /**
   * The binding's own references to the nineteen click targets. The sixteen containers have no
   * field on the fragment, so these are the only handles unbind has for clearing their listeners.
   */
  private View viewIvLessonExperience;
  private View viewRlInteraction;
  private View viewRlEducation;
  private View viewRlKkStart;
  private View viewRlParentEncyclopedia;
  private View viewRlInterestOne;
  private View viewRlInterestTwo;
  private View viewRlInterestThree;
  private View viewRlComic;
  private View viewRlAuthorizedProduct;
  private View viewRlPartner;
  private View viewLlMall;
  private View viewRlCoupon;
  private View viewRlActivities;
  private View viewRlNews;
  private View viewRlAccount;
  private View viewIvHaveFun;
  private View viewRlJoin;
  private View viewIvInteractive;

  /**
   * Must run on the main thread because it reads and changes views. If an id is missing, the
   * lookup throws partway through, and the views bound before it keep their fields and listeners.
   */
  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    // Reused for each click target: it holds the view from its lookup, through the optional cast
    // into a fragment field, to the listener setup.
    View view;
    // findRequiredViewAsType finds and casts in one step. The quoted text names the field in the
    // error raised when the id is absent or the view has another type.
    target.srl_home = Utils.findRequiredViewAsType(source, R.id.srl_home, "field 'srl_home'", SwipeRefreshLayout.class);
    target.banner_home = Utils.findRequiredViewAsType(source, R.id.banner_home, "field 'banner_home'", Banner.class);
    target.rvPartner = Utils.findRequiredViewAsType(source, R.id.rv_partner, "field 'rvPartner'", RecyclerView.class);
    target.rvPartnerInstitutions = Utils.findRequiredViewAsType(source, R.id.rv_partner_institutions, "field 'rvPartnerInstitutions'", RecyclerView.class);
    // Targets that are also fields are looked up untyped first, then castView checks the type
    // before assigning, so the same view gets both the field and the listener.
    view = Utils.findRequiredView(source, R.id.iv_lesson_experience, "field 'ivLessonExperience' and method 'onClick'");
    target.ivLessonExperience = Utils.castView(view, R.id.iv_lesson_experience, "field 'ivLessonExperience'", ImageView.class);
    // Saved here, not only on the fragment, because unbind nulls the fragment fields before it
    // removes the listeners.
    viewIvLessonExperience = view;
    // DebouncingOnClickListener drops a click that arrives before the reset posted by the previous
    // click has run, so a fast double tap reaches onClick once. The flag is shared by all such
    // listeners, so taps on two different targets within that window also collapse into one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the tapped view through unchanged. Adding a new target means adding its id to the
        // fragment's onClick as well.
        target.onClick(p0);
      }
    });
    // ivInteractive is bound second here but released last in unbind. The order of either list
    // does not matter, because each view is handled on its own.
    view = Utils.findRequiredView(source, R.id.iv_interactive, "field 'ivInteractive' and method 'onClick'");
    target.ivInteractive = Utils.castView(view, R.id.iv_interactive, "field 'ivInteractive'", ImageView.class);
    viewIvInteractive = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_have_fun, "field 'ivHaveFun' and method 'onClick'");
    target.ivHaveFun = Utils.castView(view, R.id.iv_have_fun, "field 'ivHaveFun'", ImageView.class);
    viewIvHaveFun = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Display-only views: fields on the fragment with no listener, so unbind just nulls them.
    target.iv_interest_one = Utils.findRequiredViewAsType(source, R.id.iv_interest_one, "field 'iv_interest_one'", ImageView.class);
    target.iv_interest_two = Utils.findRequiredViewAsType(source, R.id.iv_interest_two, "field 'iv_interest_two'", ImageView.class);
    target.iv_interest_three = Utils.findRequiredViewAsType(source, R.id.iv_interest_three, "field 'iv_interest_three'", ImageView.class);
    target.iv_comic = Utils.findRequiredViewAsType(source, R.id.iv_comic, "field 'iv_comic'", ImageView.class);
    target.tv_comic = Utils.findRequiredViewAsType(source, R.id.tv_comic, "field 'tv_comic'", TextView.class);
    target.iv_authorized_product = Utils.findRequiredViewAsType(source, R.id.iv_authorized_product, "field 'iv_authorized_product'", ImageView.class);
    target.tv_authorized_product = Utils.findRequiredViewAsType(source, R.id.tv_authorized_product, "field 'tv_authorized_product'", TextView.class);
    target.tv_interest_one = Utils.findRequiredViewAsType(source, R.id.tv_interest_one, "field 'tv_interest_one'", TextView.class);
    target.tv_interest_two = Utils.findRequiredViewAsType(source, R.id.tv_interest_two, "field 'tv_interest_two'", TextView.class);
    target.tv_interest_three = Utils.findRequiredViewAsType(source, R.id.tv_interest_three, "field 'tv_interest_three'", TextView.class);
    // From here on the views are containers bound for the click only. The description mentions
    // just the method, and nothing is stored on the fragment.
    view = Utils.findRequiredView(source, R.id.rl_interaction, "method 'onClick'");
    viewRlInteraction = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_education, "method 'onClick'");
    viewRlEducation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_kk_start, "method 'onClick'");
    viewRlKkStart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_parent_encyclopedia, "method 'onClick'");
    viewRlParentEncyclopedia = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_interest_one, "method 'onClick'");
    viewRlInterestOne = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_interest_two, "method 'onClick'");
    viewRlInterestTwo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_interest_three, "method 'onClick'");
    viewRlInterestThree = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_comic, "method 'onClick'");
    viewRlComic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_authorized_product, "method 'onClick'");
    viewRlAuthorizedProduct = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_partner, "method 'onClick'");
    viewRlPartner = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mall, "method 'onClick'");
    viewLlMall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_coupon, "method 'onClick'");
    viewRlCoupon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_activities, "method 'onClick'");
    viewRlActivities = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_news, "method 'onClick'");
    viewRlNews = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_account, "method 'onClick'");
    viewRlAccount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The id rl_Join keeps its capital J as it stands in R, and renaming either side alone breaks
    // the build.
    view = Utils.findRequiredView(source, R.id.rl_Join, "method 'onClick'");
    viewRlJoin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // A second call stops here because the first one nulled this.target. Without this check it
    // would fail later on the already nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first; the local copy keeps the fragment reachable for the rest of this method.
    this.target = null;

    // Seventeen fragment fields are released so the fragment no longer holds the view tree: four
    // list, refresh and banner views, the three clickable images and ten display-only views.
    target.srl_home = null;
    target.banner_home = null;
    target.rvPartner = null;
    target.rvPartnerInstitutions = null;
    target.ivLessonExperience = null;
    target.ivInteractive = null;
    target.ivHaveFun = null;
    target.iv_interest_one = null;
    target.iv_interest_two = null;
    target.iv_interest_three = null;
    target.iv_comic = null;
    target.tv_comic = null;
    target.iv_authorized_product = null;
    target.tv_authorized_product = null;
    target.tv_interest_one = null;
    target.tv_interest_two = null;
    target.tv_interest_three = null;

    // Each of the nineteen listeners is removed before its reference is dropped. After that the
    // views no longer hold the anonymous listener, which itself captures the fragment.
    viewIvLessonExperience.setOnClickListener(null);
    viewIvLessonExperience = null;
    viewRlInteraction.setOnClickListener(null);
    viewRlInteraction = null;
    viewRlEducation.setOnClickListener(null);
    viewRlEducation = null;
    viewRlKkStart.setOnClickListener(null);
    viewRlKkStart = null;
    viewRlParentEncyclopedia.setOnClickListener(null);
    viewRlParentEncyclopedia = null;
    viewRlInterestOne.setOnClickListener(null);
    viewRlInterestOne = null;
    viewRlInterestTwo.setOnClickListener(null);
    viewRlInterestTwo = null;
    viewRlInterestThree.setOnClickListener(null);
    viewRlInterestThree = null;
    viewRlComic.setOnClickListener(null);
    viewRlComic = null;
    viewRlAuthorizedProduct.setOnClickListener(null);
    viewRlAuthorizedProduct = null;
    viewRlPartner.setOnClickListener(null);
    viewRlPartner = null;
    viewLlMall.setOnClickListener(null);
    viewLlMall = null;
    viewRlCoupon.setOnClickListener(null);
    viewRlCoupon = null;
    viewRlActivities.setOnClickListener(null);
    viewRlActivities = null;
    viewRlNews.setOnClickListener(null);
    viewRlNews = null;
    viewRlAccount.setOnClickListener(null);
    viewRlAccount = null;
    viewIvHaveFun.setOnClickListener(null);
    viewIvHaveFun = null;
    viewRlJoin.setOnClickListener(null);
    viewRlJoin = null;
    viewIvInteractive.setOnClickListener(null);
    viewIvInteractive = null;
  }
}
