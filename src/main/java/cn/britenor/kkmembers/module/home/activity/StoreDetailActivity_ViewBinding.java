/*
 * Connects StoreDetailActivity to its layout. The constructor looks up each view in the given
 * root, assigns it to the matching activity field, and wires the call icon to onCall. unbind
 * reverses this exactly once, clearing the fields and the listener; a second call throws.
 */
package cn.britenor.kkmembers.module.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.britenor.kkmembers.R;

import com.azhong.ratingbar.RatingBar;
import com.tmall.ultraviewpager.UltraViewPager;

public class StoreDetailActivity_ViewBinding implements Unbinder {

    private StoreDetailActivity target;

    /**
     * Kept so unbind can detach the listener from the call icon.
     */
    private View ivCallView;

    /**
     * Uses the activity's decor view as the root, so every lookup searches the whole window.
     */
    @UiThread
    public StoreDetailActivity_ViewBinding(StoreDetailActivity storeDetailActivity) {
        this(storeDetailActivity, storeDetailActivity.getWindow().getDecorView());
    }

    @UiThread
    public StoreDetailActivity_ViewBinding(final StoreDetailActivity target, View source) {
        this.target=target;
        // Each lookup fails with an exception naming the field if the id is missing from the
        // layout or the view has another type, so the layout and these fields must stay in step.
        target.toolbar= Utils.findRequiredViewAsType(source,R.id.toolbar,"field 'toolbar'",Toolbar.class);
        target.mBanner=Utils.findRequiredViewAsType(source,R.id.ultra_viewpager,"field 'mBanner'",UltraViewPager.class);
        target.tvStoreName=Utils.findRequiredViewAsType(source,R.id.tv_store_name,"field 'tvStoreName'",TextView.class);
        target.rbStoreStart=Utils.findRequiredViewAsType(source,R.id.rb_store_start,"field 'rbStoreStart'",RatingBar.class);
        target.tvStoreAddressTitle=Utils.findRequiredViewAsType(source,R.id.tv_store_address_title,"field 'tvStoreAddressTitle'",TextView.class);
        target.tvStoreAddress=Utils.findRequiredViewAsType(source,R.id.tv_store_address,"field 'tvStoreAddress'",TextView.class);
        target.tvDiscount=Utils.findRequiredViewAsType(source,R.id.tv_discount,"field 'tvDiscount'",TextView.class);

        target.wvStoreDes=Utils.findRequiredViewAsType(source,R.id.wv_store_des,"field 'wvStoreDes'",WebView.class);
        target.tvStoreOpenDate=Utils.findRequiredViewAsType(source,R.id.tv_store_open_date,"field 'tvStoreOpenDate'",TextView.class);
        target.tvStoreOpenTime=Utils.findRequiredViewAsType(source,R.id.tv_store_open_time,"field 'tvStoreOpenTime'",TextView.class);

        ivCallView=Utils.findRequiredView(source,R.id.iv_call,"method 'onCall'");
        // The debouncing listener drops rapid repeat clicks, so one burst of taps reaches onCall
        // once.
        ivCallView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCall();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // target is cleared before the fields, so a second unbind finds null and throws
        // IllegalStateException.
        StoreDetailActivity activity=this.target;
        if (activity==null){
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target =null;

        // Nulling the fields drops the activity's references to the views.
        activity.toolbar =null;
        activity.mBanner =null;
        activity.tvStoreName =null;
        activity.rbStoreStart =null;
        activity.tvStoreAddressTitle =null;
        activity.tvStoreAddress =null;
        activity.tvDiscount =null;

        activity.wvStoreDes =null;
        activity.tvStoreOpenDate =null;
        activity.tvStoreOpenTime =null;

        // The listener holds the activity, so removing it stops the view from referencing the
        // activity after unbind.
        ivCallView.setOnClickListener(null);
        ivCallView =null;
    }
}
