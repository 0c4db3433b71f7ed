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
    /**
     * Lists announcements. The layout must contain tv_title, tv_author and tv_time.
     */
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
        // Title, author name and time are shown exactly as received. No formatting or null
        // handling is done here.
        TextView textView = helper.getView(R.id.tv_title);
        textView.setText(item.getTitle());
        TextView textView1 = helper.getView(R.id.tv_author);
        textView1.setText(item.getName());
        TextView textView2 = helper.getView(R.id.tv_time);
        textView2.setText(item.getTime());
    }
}
