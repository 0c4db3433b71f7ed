/*
 * Shows images picked for a join application, reusing the evaluation pick layout with a different
 * add icon. The isFull flag given at construction, not a size limit, decides whether the last
 * entry is an add slot. Delete clicks reach the host through the item child click listener.
 */
package cn.britenor.kkmembers.adapter;

import android.support.annotation.Nullable;
import android.view.View;

import cn.britenor.kkmembers.R;
import cn.britenor.kkmembers.util.GlideUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class JoinApplyPickImageAdapter extends BaseQuickAdapter<String,BaseViewHolder> {
    
    /**
     * Set only in the constructor. When true, every entry, the last one included, is drawn as a
     * photo with a delete icon.
     */
    private boolean isFull = false;
    
    public JoinApplyPickImageAdapter(@Nullable List<String> data,boolean isFull) {
        super(R.layout.item_evaluation_pick_image, data);
        this.isFull = isFull;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        int selfPosition = helper.getAdapterPosition();
        View deleteView = helper.getView(R.id.iv_image_delete);
        // Example: with three entries and isFull false, positions 0–1 show photos and position 2
        // shows the add icon without delete.
        if (selfPosition == mData.size() - 1 && !isFull) {
            GlideUtil.loadImage(mContext, R.mipmap.icon_store_join_add, helper.getView(R.id.iv_image_thumb));
            deleteView.setVisibility(View.GONE);
        } else {
            GlideUtil.loadImage(mContext, item, helper.getView(R.id.iv_image_thumb));
            deleteView.setVisibility(View.VISIBLE);
        }
        // Registered on each row, but on the add slot the delete icon is GONE, so that row sends
        // no delete taps.
        helper.addOnClickListener(deleteView.getId());
    }
}
