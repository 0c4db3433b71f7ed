/*
 * Shows album image strings, one per row, each loaded through GlideUtil into the row's iv_cover
 * with no text; the caller picks the layout through the constructors.
 */
package cn.britenor.kkmembers.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import cn.britenor.kkmembers.R;
import cn.britenor.kkmembers.util.GlideUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ActivityAlbumInfoAdapter extends BaseQuickAdapter<String,BaseViewHolder> {
    public ActivityAlbumInfoAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    public ActivityAlbumInfoAdapter(@Nullable List<String> data) {
        super(data);
    }

    public ActivityAlbumInfoAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView imageView = helper.getView(R.id.iv_cover);
        // The item string is passed to GlideUtil unchanged as the image source.
        GlideUtil.loadImage(mContext,item,imageView);
    }
}
