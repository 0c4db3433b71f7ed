/*
 * Binds lesson coupons to the same row layout the lesson experience list uses, showing the cover,
 * the title, the term in days and a fixed 抢购 button. Registering the button as a child click lets
 * the host handle taps through BaseQuickAdapter's item child click listener.
 */
package cn.britenor.kkmembers.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import cn.britenor.kkmembers.R;
import cn.britenor.kkmembers.entity.account.GetMemberCoupon;
import cn.britenor.kkmembers.util.GlideUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class DiscountAdapter extends BaseQuickAdapter<GetMemberCoupon.DataBean.LessonBean,BaseViewHolder> {
    public DiscountAdapter(@Nullable List<GetMemberCoupon.DataBean.LessonBean> data) {
        super(R.layout.item_second_lesson_layouy, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetMemberCoupon.DataBean.LessonBean item) {
        ImageView mImageView = helper.getView(R.id.iv_lesson_cover);
        GlideUtil.loadImage(mContext,item.getCover(),mImageView);
        helper.setText(R.id.tv_lesson_name, item.getTitle());
        // The term is joined with the day suffix, so a term of 30 shows as 30天.
        helper.setText(R.id.tv_lesson_time, item.getTerm() + "天");
        helper.setText(R.id.tv_lesson_join, "抢购");
        helper.addOnClickListener(R.id.tv_lesson_join);
    }
}
