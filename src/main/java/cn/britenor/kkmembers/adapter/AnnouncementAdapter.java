/*
 * Binds each announcement entry to a row with three text fields (title, author name and time),
 * each looked up by id in the row layout the caller gives through the constructors.
 */
package cn.britenor.kkmembers.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import cn.britenor.kkmembers.R;
import cn.britenor.kkmembers.entity.school.GetAnnouncement;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 公告或动态
 */

public class AnnouncementAdapter extends BaseQuickAdapter<GetAnnouncement,BaseViewHolder> {
    public AnnouncementAdapter(int layoutResId, @Nullable List<GetAnnouncement> data) {
        super(layoutResId, data);
    }

    public AnnouncementAdapter(@Nullable List<GetAnnouncement> data) {
        super(data);
    }

    public AnnouncementAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetAnnouncement item) {
        TextView tvTitle = helper.getView(R.id.tv_title);
        tvTitle.setText(item.getTitle());
        TextView tvAuthor = helper.getView(R.id.tv_author);
        // The author line comes from getName, not from a separate author field.
        tvAuthor.setText(item.getName());
        TextView tvTime = helper.getView(R.id.tv_time);
        // The time string is shown exactly as the entry holds it, with no formatting here.
        tvTime.setText(item.getTime());
    }
}
