/*
 * Connects a HomeActivity to its layout. The constructor looks up twelve views by id and stores
 * them in the activity's fields. It then finds twenty-four clickable views and gives each a
 * debouncing click listener that forwards to the activity: twenty-three pass the clicked view to
 * onClick, and ll_home_title calls onSelectSchool instead. The clickable views are also kept in
 * this object's own fields so that unbind can detach their listeners later. The activity's fields
 * are filled only between construction and unbind, and unbind works once.
 */
package cn.britenor.kkmembers.module.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.britenor.kkmembers.R;

public class HomeActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound. unbind sets it to null, and a null value here is how unbind tells
     * that the bindings were already cleared.
     */
    private HomeActivity target;

    /**
     * Each of these fields holds one clickable view found in the constructor. They exist so unbind
     * can remove the listener from that same view and then drop the reference.
     */
    private View view2131296480;
    private View view2131296539;
    private View view2131296626;
    private View view2131296628;
    private View view2131296630;
    private View view2131296629;
    private View view2131296637;
    private View view2131296622;
    private View view2131296627;
    private View view2131296633;
    private View view2131296625;
    private View view2131296621;
    private View view2131296636;
    private View view2131296623;
    private View view2131296632;
    private View view2131296635;
    private View view2131296624;
    private View view2131296634;
    private View view2131296631;
    private View view2131296638;
    private View view2131296865;
    private View view2131296639;
    private View view2131296640;
    private View view2131296520;

    /**
     * Uses the window's decor view as the search root, so lookups cover the whole window
     * hierarchy. The activity must already have set its content view, or the required lookups
     * below fail. Like every method here, it is meant for the main thread.
     */
    @UiThread
    public HomeActivity_ViewBinding(HomeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * target is final because each anonymous listener below captures it. source is the root under
     * which every id is looked up. A failed lookup throws partway through, leaving the earlier
     * fields of the activity already assigned.
     */
    @UiThread
    public HomeActivity_ViewBinding(final HomeActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType searches source for the id and casts the result. It throws
        // IllegalStateException if the id is absent or the view has another type, and the quoted
        // description, here the field name, goes into the message to show which binding failed.
        target.dl_home = Utils.findRequiredViewAsType(source, R.id.dl_home, "field 'dl_home'", DrawerLayout.class);
        target.ll_container = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'll_container'", LinearLayout.class);
        target.iv_head_icon = Utils.findRequiredViewAsType(source, R.id.iv_head_icon, "field 'iv_head_icon'", ImageView.class);
        target.tv_school_name = Utils.findRequiredViewAsType(source, R.id.tv_school_name, "field 'tv_school_name'", TextView.class);
        target.tv_nick_name = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'tv_nick_name'", TextView.class);
        target.ll_home_drawer = Utils.findRequiredViewAsType(source, R.id.ll_home_drawer, "field 'll_home_drawer'", LinearLayout.class);
        target.rl_home = Utils.findRequiredViewAsType(source, R.id.rl_home, "field 'rl_home'", RelativeLayout.class);
        target.tv_item_magic_coco = Utils.findRequiredViewAsType(source, R.id.tv_item_magic_coco, "field 'tv_item_magic_coco'", TextView.class);
        target.tv_item_good_aggregate = Utils.findRequiredViewAsType(source, R.id.tv_item_good_aggregate, "field 'tv_item_good_aggregate'", TextView.class);
        // Here the field name and the id differ, for example tvHomeTitle reads tv_home_title and
        // mTopLogoIv reads iv_top_logo. Renaming either side means editing this line to match.
        target.tvHomeTitle = Utils.findRequiredViewAsType(source,R.id.tv_home_title,"field 'tvHomeTitle'",TextView.class);
        target.ivArrowDown = Utils.findRequiredViewAsType(source,R.id.iv_home_arrow_down,"field 'ivArrowDown'",ImageView.class);
        target.mTopLogoIv = Utils.findRequiredViewAsType(source,R.id.iv_top_logo,"field 'mTopLogoIv'",ImageView.class);

        // findRequiredView does the same lookup without a cast, so any View subclass is accepted.
        // The description names the handler method for the error message.
        view2131296480 = Utils.findRequiredView(source, R.id.iv_menu, "method 'onClick'");
        // DebouncingOnClickListener drops a click that arrives before the previous debounced click
        // has been re-enabled on the main thread, so a fast double tap runs the handler once.
        // Because many views share one onClick, the activity must tell them apart by the id of
        // clickedView.
        view2131296480.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view2131296539 = Utils.findRequiredView(source, R.id.ll_user_info, "method 'onClick'");
        view2131296539.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // All the rl_item_* views from here on share that single onClick. Adding one needs both a
        // lookup here and a matching branch on its id in the activity.
        view2131296626 = Utils.findRequiredView(source, R.id.rl_item_home, "method 'onClick'");
        view2131296626.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view2131296628 = Utils.findRequiredView(source, R.id.rl_item_interest_one, "method 'onClick'");
        view2131296628.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view2131296630 = Utils.findRequiredView(source, R.id.rl_item_interest_two, "method 'onClick'");
        view2131296630.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // The numbered fields do not follow the order of the lookups: view2131296629 holds
        // rl_item_interest_three, set just after view2131296630 holds rl_item_interest_two. Match
        // fields to ids by reading the lookup line, not by numeric order.
        view2131296629 = Utils.findRequiredView(source, R.id.rl_item_interest_three, "method 'onClick'");
        view2131296629.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view2131296637 = Utils.findRequiredView(source, R.id.rl_item_parent_encyclopedia, "method 'onClick'");
        view2131296637.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view2131296622 = Utils.findRequiredView(source, R.id.rl_item_activities, "method 'onClick'");
        view2131296622.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view2131296627 = Utils.findRequiredView(source, R.id.rl_item_interaction, "method 'onClick'");
        view2131296627.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view2131296633 = Utils.findRequiredView(source, R.id.rl_item_magic_coco, "method 'onClick'");
        view2131296633.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view2131296625 = Utils.findRequiredView(source, R.id.rl_item_good_aggregate, "method 'onClick'");
        view2131296625.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view2131296621 = Utils.findRequiredView(source, R.id.rl_item_account, "method 'onClick'");
        view2131296621.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view2131296636 = Utils.findRequiredView(source, R.id.rl_item_msg, "method 'onClick'");
        view2131296636.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view2131296623 = Utils.findRequiredView(source, R.id.rl_item_discount, "method 'onClick'");
        view2131296623.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view2131296632 = Utils.findRequiredView(source, R.id.rl_item_kk_start, "method 'onClick'");
        view2131296632.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view2131296635 = Utils.findRequiredView(source, R.id.rl_item_mine_account, "method 'onClick'");
        view2131296635.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view2131296624 = Utils.findRequiredView(source, R.id.rl_item_education, "method 'onClick'");
        view2131296624.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view2131296634 = Utils.findRequiredView(source, R.id.rl_item_mall, "method 'onClick'");
        view2131296634.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view2131296631 = Utils.findRequiredView(source, R.id.rl_item_join, "method 'onClick'");
        view2131296631.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view2131296638 = Utils.findRequiredView(source, R.id.rl_item_partner, "method 'onClick'");
        view2131296638.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // tv_item_logout also goes through the shared onClick, so the activity has to recognise
        // its id alongside the rl_item_* ids.
        view2131296865 = Utils.findRequiredView(source, R.id.tv_item_logout, "method 'onClick'");
        view2131296865.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view2131296639 = Utils.findRequiredView(source, R.id.rl_item_proto1, "method 'onClick'");
        view2131296639.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view2131296640 = Utils.findRequiredView(source, R.id.rl_item_proto2, "method 'onClick'");
        view2131296640.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // ll_home_title is the one view whose listener calls onSelectSchool. That method takes no
        // argument, so the clicked view is not passed on, and the description string names this
        // method instead of onClick.
        view2131296520 = Utils.findRequiredView(source, R.id.ll_home_title, "method 'onSelectSchool'");
        view2131296520.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onSelectSchool();
            }
        });

    }

    /**
     * Clears every reference the constructor set. It copies target into a local and nulls the
     * field before anything else, so a second call throws IllegalStateException rather than
     * touching the views again. Subclasses overriding it must call this version.
     */
    @Override
    @CallSuper
    public void unbind() {
        HomeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity's fields lets the views be released even while the activity object
        // lives on. Code in the activity that reads these fields after unbind will see null.
        target.dl_home = null;
        target.ll_container = null;
        target.iv_head_icon = null;
        target.tv_school_name = null;
        target.tv_nick_name = null;
        target.ll_home_drawer = null;
        target.rl_home = null;
        target.tv_item_magic_coco = null;
        target.tv_item_good_aggregate = null;
        target.tvHomeTitle = null;
        target.ivArrowDown = null;
        target.mTopLogoIv = null;

        // Each listener holds the captured target, so removing it keeps a view that outlives the
        // binding from keeping the activity reachable. The field is nulled right after, so this
        // object holds no views either.
        view2131296480.setOnClickListener(null);
        view2131296480 = null;
        view2131296539.setOnClickListener(null);
        view2131296539 = null;
        view2131296626.setOnClickListener(null);
        view2131296626 = null;
        view2131296628.setOnClickListener(null);
        view2131296628 = null;
        view2131296630.setOnClickListener(null);
        view2131296630 = null;
        view2131296629.setOnClickListener(null);
        view2131296629 = null;
        view2131296637.setOnClickListener(null);
        view2131296637 = null;
        view2131296622.setOnClickListener(null);
        view2131296622 = null;
        view2131296627.setOnClickListener(null);
        view2131296627 = null;
        view2131296633.setOnClickListener(null);
        view2131296633 = null;
        view2131296625.setOnClickListener(null);
        view2131296625 = null;
        view2131296621.setOnClickListener(null);
        view2131296621 = null;
        view2131296636.setOnClickListener(null);
        view2131296636 = null;
        view2131296623.setOnClickListener(null);
        view2131296623 = null;
        view2131296632.setOnClickListener(null);
        view2131296632 = null;
        view2131296635.setOnClickListener(null);
        view2131296635 = null;
        view2131296624.setOnClickListener(null);
        view2131296624 = null;
        view2131296634.setOnClickListener(null);
        view2131296634 = null;
        view2131296631.setOnClickListener(null);
        view2131296631 = null;
        view2131296638.setOnClickListener(null);
        view2131296638 = null;
        view2131296865.setOnClickListener(null);
        view2131296865 = null;
        view2131296639.setOnClickListener(null);
        view2131296639 = null;
        view2131296640.setOnClickListener(null);
        view2131296640 = null;
        // After this last pair, this binding holds no view or activity reference, and a tap on
        // ll_home_title reaches no listener of its own.
        view2131296520.setOnClickListener(null);
        view2131296520 = null;

    }
}
