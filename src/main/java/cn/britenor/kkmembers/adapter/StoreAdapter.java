/*
 * Fills each store row with a cover image, name, read-only star rating, label, formatted distance
 * and a coupon discount line. Distance formatting is handed to PartnerAdapter.formatDistance. The
 * discount sentence is built as HTML so that only the coupon value takes the highlight color.
 */
package cn.britenor.kkmembers.adapter;

import android.support.annotation.Nullable;
import android.text.Html;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import cn.britenor.kkmembers.PartnerAdapter;
import cn.britenor.kkmembers.R;
import cn.britenor.kkmembers.entity.home.Store;
import cn.britenor.kkmembers.util.GlideUtil;

import com.azhong.ratingbar.RatingBar;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class StoreAdapter extends BaseQuickAdapter<Store,BaseViewHolder>{
    public StoreAdapter( @Nullable List<Store> data) {
        super(R.layout.item_store, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Store item) {
        ImageView iv_cover = helper.getView(R.id.iv_start_cover);
        GlideUtil.loadImage(mContext,item.getCover(),iv_cover);
        helper.setText(R.id.tv_store_name,item.getName());

        RatingBar rb_store_start = helper.getView(R.id.rb_store_start);
        //屏蔽RatingBar的点击事件
        rb_store_start.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes every touch, so the user cannot change the displayed
                // score. Each bind sets a new listener, which replaces the previous one on the
                // reused view.
                return true;
            }
        });
        rb_store_start.setStar(item.getScore());
        helper.setText(R.id.tv_store_des,item.getLabel());
        helper.setText(R.id.tv_store_distance, PartnerAdapter.formatDistance(item.getDistance()));
        // The coupon value sits alone inside the font tags. For a coupon of 8, the sentence
        // renders with just the 8 in the highlight color.
        helper.setText(R.id.tv_discount_des,Html.fromHtml("凭会员卡到店可享受<font color=#E74291>"+item.getCoupon()+"</font>折优惠"));
    }
}
