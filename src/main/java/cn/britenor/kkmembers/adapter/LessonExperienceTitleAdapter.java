/*
 * Binds trial lesson entries to item_title_lesson_layout rows, showing the cover, the title and a
 * join button styled by state. It follows the same state rules as the second-level lesson list but
 * has no term line.
 */
package cn.britenor.kkmembers.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import cn.britenor.kkmembers.R;
import cn.britenor.kkmembers.entity.home.GetLessonExperience;
import cn.britenor.kkmembers.util.GlideUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class LessonExperienceTitleAdapter extends BaseQuickAdapter<GetLessonExperience.ListBean,BaseViewHolder> {

    public LessonExperienceTitleAdapter(@Nullable List<GetLessonExperience.ListBean> data) {
        super(R.layout.item_title_lesson_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetLessonExperience.ListBean item) {
        ImageView mImageView = helper.getView(R.id.iv_lesson_cover);
        GlideUtil.loadImage(mContext,item.getCover(),mImageView);
        // This layout has no term field, so only the cover and title are filled before the button.
        helper.setText(R.id.tv_lesson_name, item.getTitle());

        TextView textView = helper.getView(R.id.tv_lesson_join);
        // All four button properties are set in every case, so a reused row cannot keep a mix of
        // states. Any state other than 0, 1 or 2 leaves the button exactly as its last binding
        // left it.
        switch (item.getState()){
            case 0://报名
                textView.setText("报名");
                textView.setBackgroundResource(R.drawable.selector_join_prink_bg);
                textView.setTextColor(mContext.getResources().getColor(R.color.white));
                textView.setEnabled(true);
                break;
            case 1://已报名
                textView.setText("已报名");
                // A null background drops the pink selector that a reused state 0 row would
                // otherwise still show.
                textView.setBackground(null);
                textView.setTextColor(mContext.getResources().getColor(R.color.colorGrayFont));
                //不能点击
                textView.setEnabled(false);
                break;
            case 2://已过期
                textView.setText("已过期");
                textView.setTextColor(mContext.getResources().getColor(R.color.colorGrayFont));
                textView.setBackground(null);
                //不能点击
                textView.setEnabled(false);
                break;
        }
    }
}
