/*
 * Shows each start entry of a GetKKStart response as a tile with its name and a rounded cover
 * image, using the fixed item_kk_start row layout.
 */
package cn.britenor.kkmembers.adapter;

import android.support.annotation.Nullable;

import cn.britenor.kkmembers.R;
import cn.britenor.kkmembers.entity.home.GetKKStart;
import cn.britenor.kkmembers.util.GlideUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.siyamed.shapeimageview.RoundedImageView;

import java.util.List;

public class StartMonthAdapter extends BaseQuickAdapter<GetKKStart.DataBean.StartBean,BaseViewHolder>{

    public StartMonthAdapter(@Nullable List<GetKKStart.DataBean.StartBean> data) {
        // The layout is fixed here, so callers supply only the list, which the annotation allows
        // to be null.
        super(R.layout.item_kk_start, data);
    }

    @Override
    protected void convert(BaseViewHolder help, GetKKStart.DataBean.StartBean item) {
        help.setText(R.id.tv_start_name,item.getName());
        // The holder casts the view to the assigned type, so iv_start_cover in this layout must be
        // a RoundedImageView or binding fails at runtime.
        RoundedImageView iv_start_cover = help.getView(R.id.iv_start_cover);
        GlideUtil.loadImage(mContext,item.getCover(),iv_start_cover);
    }
}
