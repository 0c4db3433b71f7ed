/*
 * Shows thumbnails of images picked for an evaluation, and uses the last slot as an add-image
 * button while the list holds fewer than three entries. Each photo slot shows a delete icon, and
 * its clicks reach the host through the item child click listener.
 */
package cn.britenor.kkmembers.adapter;

import android.support.annotation.Nullable;
import android.view.View;

import cn.britenor.kkmembers.R;
import cn.britenor.kkmembers.util.GlideUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class EvaluationPickImageAdapter extends BaseQuickAdapter<String,BaseViewHolder> {
    /**
     * Once the list holds this many entries, the last one is drawn as a photo instead of the add
     * slot.
     */
    private int mMaxSize = 3;//最多选择3张图

    public EvaluationPickImageAdapter(@Nullable List<String> data) {
        super(R.layout.item_evaluation_pick_image, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        int selfPosition = helper.getAdapterPosition();
        View deleteView = helper.getView(R.id.iv_image_delete);
        // With two entries, position 0 is a photo with a delete icon and position 1 is the add
        // icon. With three entries, all three are photos.
        if (selfPosition == getData().size() - 1 && getData().size() < mMaxSize) {
            GlideUtil.loadImage(mContext, R.mipmap.icon_pick_image, helper.getView(R.id.iv_image_thumb));
            deleteView.setVisibility(View.GONE);
        } else {
            GlideUtil.loadImage(mContext, item, helper.getView(R.id.iv_image_thumb));
            deleteView.setVisibility(View.VISIBLE);
        }
        // Registered on every row, but a GONE delete icon cannot be tapped, so only photo rows
        // send delete clicks.
        helper.addOnClickListener(deleteView.getId());
    }
}
