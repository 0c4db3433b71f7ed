/*
 * Shows the same start entries as tiles with a circular cover and a name, using the
 * item_kk_start_circular row layout.
 */
package cn.britenor.kkmembers.adapter;

import android.support.annotation.Nullable;
import android.view.View;

import cn.britenor.kkmembers.R;
import cn.britenor.kkmembers.entity.home.GetKKStart;
import cn.britenor.kkmembers.util.GlideUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.siyamed.shapeimageview.CircularImageView;

import java.util.List;

public class StartYearAdapter extends BaseQuickAdapter<GetKKStart.DataBean.StartBean,BaseViewHolder>{

    public StartYearAdapter(@Nullable List<GetKKStart.DataBean.StartBean> data) {
        super(R.layout.item_kk_start_circular, data);
    }

    @Override
    protected void convert(BaseViewHolder help, GetKKStart.DataBean.StartBean item) {
        // iv_start_cover in this layout must be a CircularImageView, since the holder casts the
        // view to the type of the variable.
        CircularImageView iv_start_cover = help.getView(R.id.iv_start_cover);
        // The layout's crown image is hidden on every bind, so no row in this list shows it.
        help.getView(R.id.iv_start_crown).setVisibility(View.GONE);
        help.setText(R.id.tv_start_name,item.getName());
        GlideUtil.loadImage(mContext,item.getCover(),iv_start_cover);
    }
}
