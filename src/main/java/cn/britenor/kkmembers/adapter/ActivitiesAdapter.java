/*
 * Fills each activity row with its cover, loaded through GlideUtil into iv_cover, and its title in
 * tv_title. The three constructors pass the layout and the list straight to BaseQuickAdapter, so
 * the caller picks the row layout, and that layout must contain both ids.
 */
package cn.britenor.kkmembers.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import cn.britenor.kkmembers.R;
import cn.britenor.kkmembers.entity.home.GetActivity;
import cn.britenor.kkmembers.util.GlideUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ActivitiesAdapter extends BaseQuickAdapter<GetActivity,BaseViewHolder> {
    public ActivitiesAdapter(int layoutResId, @Nullable List<GetActivity> data) {
        super(layoutResId, data);
    }

    /**
     * Passes no layout id, so the row layout is left to the base class.
     */
    public ActivitiesAdapter(@Nullable List<GetActivity> data) {
        super(data);
    }

    public ActivitiesAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetActivity item) {
        ImageView imageView = helper.getView(R.id.iv_cover);
        GlideUtil.loadImage(mContext,item.getCover(),imageView);
        TextView textView = helper.getView(R.id.tv_title);
        textView.setText(item.getTitle());
    }
}
