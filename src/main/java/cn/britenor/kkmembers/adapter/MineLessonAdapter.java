/*
 * Binds a user's lessons into rows of R.layout.item_lesson and hands detail-button taps to an
 * optional listener. convert hides the divider on the last row and loads the cover from the first
 * non-null of two URLs, falling back to a bundled icon. It then sets the status badge, button text
 * and time lines from the lesson state code 0, 1 or 2. setListener may be called at any time; taps
 * before it, or with null, are ignored.
 */
package cn.britenor.kkmembers.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.britenor.kkmembers.R;
import cn.britenor.kkmembers.entity.home.GetMineLesson;
import cn.britenor.kkmembers.util.GlideUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MineLessonAdapter extends BaseQuickAdapter<GetMineLesson.ListBean, BaseViewHolder> {
    /**
     * Single optional receiver of detail-button taps; null means taps do nothing.
     */
    private OnItemClickListener listener;

    /**
     * Called with the row's current adapter position and the bean at that index of the adapter's
     * data.
     */
    public interface OnItemClickListener {
        void onItemClick(int position, GetMineLesson.ListBean bean);
    }

    public MineLessonAdapter(List<GetMineLesson.ListBean> data) {
        super(R.layout.item_lesson, data);

    }

    @Override
    protected void convert(final BaseViewHolder holder, GetMineLesson.ListBean item) {


        // The divider is set both ways because rows are reused: a row that was last and then shows
        // an earlier item must get its divider back.
        if (holder.getAdapterPosition()==mData.size()-1){
            holder.getView(R.id.fl_diver).setVisibility(View.GONE);
        }else {
            holder.getView(R.id.fl_diver).setVisibility(View.VISIBLE);
        }

        // A new click listener is set on each bind. It reads the position at tap time, so it still
        // points at the right bean after items above it move.
        holder.getView(R.id.tv_lesson_detail).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null)
                    listener.onItemClick(holder.getAdapterPosition(), mData.get(holder.getAdapterPosition()));
            }
        });

        holder.setText(R.id.tv_lesson_name, item.getTitle());

        TextView tvLessonStatus = holder.getView(R.id.tv_lesson_status);
        ImageView cover = holder.getView(R.id.iv_cover);
        // coverUrl wins over cover; only when both are null does the row show the bundled icon.
        if (item.getCoverUrl() != null) {
            GlideUtil.loadImage(mContext, item.getCoverUrl(), cover);
        } else if (item.getCover() != null) {
            GlideUtil.loadImage(mContext, item.getCover(), cover);
        }else {
            cover.setImageResource(R.mipmap.m_cn_icon);
        }

        TextView tv_detail = holder.getView(R.id.tv_lesson_detail);

        // State 0 shows the lesson length (term 30 gives "30天") and hides the connector. States 1
        // and 2 show buy time and end time joined by the connector, differing only in badge text
        // and color. Any other state changes none of these views.
        switch (item.getState()) {
            case 0: //未报名
                tvLessonStatus.setText("未报名");
                tv_detail.setText("报名");
                tvLessonStatus.setBackgroundResource(R.drawable.selector_bg_green);
                holder.setText(R.id.tv_lesson_name, "课程时间:");
                holder.setText(R.id.tv_lesson_end_time, item.getTerm() + "天");
                holder.getView(R.id.tv_and).setVisibility(View.GONE);
                break;
            case 1: //已报名
                tvLessonStatus.setText("已报名");
                tv_detail.setText("进入");
                tvLessonStatus.setBackgroundResource(R.drawable.selector_bg_blue);
                holder.setText(R.id.tv_lesson_name, item.getBuyTime());
                holder.setText(R.id.tv_lesson_end_time, item.getEndTime());
                holder.getView(R.id.tv_and).setVisibility(View.VISIBLE);
                break;
            case 2:  //已过期
                tvLessonStatus.setText("已过期");
                tv_detail.setText("进入");
                tvLessonStatus.setBackgroundResource(R.drawable.selector_bg_gray);
                holder.setText(R.id.tv_lesson_name, item.getBuyTime());
                holder.setText(R.id.tv_lesson_end_time, item.getEndTime());
                holder.getView(R.id.tv_and).setVisibility(View.VISIBLE);
                break;
        }


    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
