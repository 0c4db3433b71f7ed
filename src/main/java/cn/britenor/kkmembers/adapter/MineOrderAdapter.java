/*
 * Binds orders into rows of R.layout.item_order: title, creation time, total price, a status label
 * from the state code, and a cover loaded with a default image. The evaluate button shows only for
 * orders not yet evaluated, and its taps reach the host through BaseQuickAdapter's item child
 * click listener.
 */
package cn.britenor.kkmembers.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import cn.britenor.kkmembers.R;
import cn.britenor.kkmembers.entity.account.GetOrder;
import cn.britenor.kkmembers.util.GlideUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.siyamed.shapeimageview.CircularImageView;

import java.util.List;

public class MineOrderAdapter extends BaseQuickAdapter<GetOrder.RowsBean, BaseViewHolder> {

    public MineOrderAdapter(@Nullable List<GetOrder.RowsBean> data) {
        super(R.layout.item_order, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, GetOrder.RowsBean item) {
        holder.setText(R.id.tv_lesson_name, item.getTitle());
        holder.setText(R.id.tv_create_time, "下单时间：" + item.getCreateTime());
        holder.setText(R.id.tv_order_price, "总价：" + item.getPrice());

        TextView tvOrderStatus = holder.getView(R.id.tv_lesson_status);
        TextView tvEvaluation = holder.getView(R.id.tv_evaluation);

        // Hidden first on every bind so a reused row does not keep the button from an earlier
        // unevaluated order; it is shown again only when is_evaluate is 0.
        tvEvaluation.setVisibility(View.GONE);
        CircularImageView cover = holder.getView(R.id.iv_lesson_cover);
        // Codes 0, 1 and 2 map to pending, failed and done; any other code leaves the label as the
        // reused row last had it.
        switch (item.getState()) {
            case 0:
                tvOrderStatus.setText("待支付");
                break;
            case 1:
                tvOrderStatus.setText("支付失败");
                break;
            case 2:
                tvOrderStatus.setText("已完成");
                break;
        }
        if (item.getIs_evaluate() == 0) {
            tvEvaluation.setVisibility(View.VISIBLE);
        }
        // Registers the child view so its taps reach the adapter's item child click listener with
        // this row's position.
        holder.addOnClickListener(R.id.tv_evaluation);
        GlideUtil.loadImage(mContext,item.getCover(),R.mipmap.default_icon,cover);

    }
}
