/*
 * Shows a list of image strings, one per row, each loaded through GlideUtil into the row's
 * iv_cover, with no text; the row layout comes from whichever constructor the caller uses.
 */
package cn.britenor.kkmembers.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import cn.britenor.kkmembers.R;
import cn.britenor.kkmembers.util.GlideUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ActivitiesInfoAdapter extends BaseQuickAdapter<String,BaseViewHolder> {
    public ActivitiesInfoAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    public ActivitiesInfoAdapter(@Nullable List<String> data) {
        super(data);
    }

    public ActivitiesInfoAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView imageView = helper.getView(R.id.iv_cover);
        // The item string itself is the image source and goes to GlideUtil unchanged.
        GlideUtil.loadImage(mContext,item,imageView);
    }
}
