/*
 * Shows member coupons as image-only rows, loading each entry's cover into iv_member_coupon
 * through GlideUtil.
 */
package cn.britenor.kkmembers.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import cn.britenor.kkmembers.R;
import cn.britenor.kkmembers.entity.home.GetDiscount;
import cn.britenor.kkmembers.util.GlideUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MemberCouponAdapter extends BaseQuickAdapter<GetDiscount,BaseViewHolder> {
    /**
     * Takes a raw List, so the compiler does not check element types. Each element must be a
     * GetDiscount because convert receives it as one.
     */
    public MemberCouponAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    public MemberCouponAdapter(@Nullable List data) {
        super(data);
    }

    public MemberCouponAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetDiscount item) {
        ImageView mImageView = helper.getView(R.id.iv_member_coupon);
        GlideUtil.loadImage(mContext,item.getCover(),mImageView);
    }
}
