/*
 * Binds album entries to rows, with the cover loaded through GlideUtil into iv_cover and the title
 * set in tv_title. The constructors pass straight to BaseQuickAdapter, so the caller supplies a
 * layout that holds both ids.
 */
package cn.britenor.kkmembers.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import cn.britenor.kkmembers.R;
import cn.britenor.kkmembers.entity.school.ActivityAlbum;
import cn.britenor.kkmembers.util.GlideUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ActivityAlbumAdapter extends BaseQuickAdapter<ActivityAlbum,BaseViewHolder> {
    public ActivityAlbumAdapter(int layoutResId, @Nullable List<ActivityAlbum> data) {
        super(layoutResId, data);
    }

    public ActivityAlbumAdapter(@Nullable List<ActivityAlbum> data) {
        super(data);
    }

    public ActivityAlbumAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ActivityAlbum item) {
        ImageView imageView = helper.getView(R.id.iv_cover);
        GlideUtil.loadImage(mContext,item.getCover(),imageView);
        // The title is set directly on the TextView, which has the same effect as helper.setText.
        TextView textView = helper.getView(R.id.tv_title);
        textView.setText(item.getTitle());
    }
}
