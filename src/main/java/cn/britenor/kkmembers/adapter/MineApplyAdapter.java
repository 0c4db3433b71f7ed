/*
 * Binds each item of an application list into one row of R.layout.item_mine_apply for a
 * RecyclerView. convert fills the shared name, shop, area and address labels first. It then picks
 * one of two forms of the same row by join type: type 1 shows the message and "near" lines with
 * the join icon, and any other type shows the business licence and shop front lines with the store
 * icon. Last, it maps the audit status code to a label. Every field is set on every bind because
 * rows are reused for other items.
 */
package cn.britenor.kkmembers.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.britenor.kkmembers.R;
import cn.britenor.kkmembers.entity.account.GetMineApplyList;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Items are the list beans of GetMineApplyList; the adapter keeps no state beyond what
 * BaseQuickAdapter holds.
 */
public class MineApplyAdapter extends BaseQuickAdapter<GetMineApplyList.DataBean.ListBean, BaseViewHolder> {

    public MineApplyAdapter(@Nullable List<GetMineApplyList.DataBean.ListBean> data) {
        super(R.layout.item_mine_apply, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, GetMineApplyList.DataBean.ListBean item) {
        // Fetched up front because its icon depends on the join type chosen below.
        ImageView imageView = holder.getView(R.id.iv_apply_type);
        holder.setText(R.id.tv_apply_name, "申请人：" + item.getName())
                .setText(R.id.tv_apply_shop_name, "加盟店名：" + item.getShop_name())
                .setText(R.id.tv_apply_shop_area, "所属地区：" + item.getArea())
                .setText(R.id.tv_apply_shop_address, "商户地址：" + item.getAddress());

        TextView apply_near = holder.getView(R.id.tv_apply_near);
        TextView apply_leave_msg = holder.getView(R.id.tv_apply_leave_msg);

        TextView tv_license_status = holder.getView(R.id.tv_license_status);
        TextView tv_license_image = holder.getView(R.id.tv_license_image);
        TextView tv_license_type = holder.getView(R.id.tv_license_type);
        TextView tv_license_name = holder.getView(R.id.tv_license_name);
        TextView tv_license_validity_period = holder.getView(R.id.tv_license_validity_period);
        TextView tv_license_person = holder.getView(R.id.tv_license_person);
        TextView tv_store_open_time = holder.getView(R.id.tv_store_open_time);
        TextView tv_store_image = holder.getView(R.id.tv_store_image);


        // Both branches set the visibility of every optional line, so a reused row that last
        // showed the other kind of application hides that kind's lines. Join type 1 takes the
        // first branch; 0, 2 or any other value takes the second.
        if (item.getJoin_type() == 1) {
            apply_leave_msg.setVisibility(View.VISIBLE);
            apply_near.setVisibility(View.VISIBLE);

            tv_license_status.setVisibility(View.GONE);
            tv_license_image.setVisibility(View.GONE);
            tv_license_type.setVisibility(View.GONE);
            tv_license_name.setVisibility(View.GONE);
            tv_license_validity_period.setVisibility(View.GONE);
            tv_license_person.setVisibility(View.GONE);
            tv_store_open_time.setVisibility(View.GONE);
            tv_store_image.setVisibility(View.GONE);

            imageView.setImageResource(R.mipmap.icon_join);
            holder.setText(R.id.tv_apply_type, "加盟申请");
            apply_leave_msg.setText("留言：" + item.getMessage());
            apply_near.setText("靠近：" + item.getNear());
        } else {

            apply_leave_msg.setVisibility(View.GONE);
            apply_near.setVisibility(View.GONE);

            tv_license_status.setVisibility(View.VISIBLE);
            tv_license_image.setVisibility(View.VISIBLE);
            tv_license_type.setVisibility(View.VISIBLE);
            tv_license_name.setVisibility(View.VISIBLE);
            tv_license_validity_period.setVisibility(View.VISIBLE);
            tv_license_person.setVisibility(View.VISIBLE);
            tv_store_open_time.setVisibility(View.GONE);
            tv_store_image.setVisibility(View.VISIBLE);

            imageView.setImageResource(R.mipmap.icon_store_join);
            holder.setText(R.id.tv_apply_type, "商家进驻");
            // Each yes/no label comes from a code or an emptiness check. Status 1 reads "已办理好" and
            // any other status reads the other label; a null or empty enclosure string reads
            // "未提交".
            tv_license_status.setText("营业执照状态：" + (item.getStatus() == 1 ? "已办理好" : "暂时无法提供"));
            tv_license_image.setText("营业执照附件：" + (TextUtils.isEmpty(item.getEnclosure()) ? "未提交" : "已提交"));
            tv_license_type.setText("营业执照类型：" + (item.getType() == 1 ? "企业法人" : "个体工商户"));
            tv_license_name.setText("营业执照名称：" + item.getBusiness_license_name());
            tv_license_validity_period.setText("有效期至：" + item.getTerm());
            tv_license_person.setText("法定代表人：" + item.getLegal_person());
            tv_store_open_time.setText("营业时间：");
            tv_store_image.setText("门头店：" + (TextUtils.isEmpty(item.getCover()) ? "未提交" : "已提交"));
        }

        // Starts as the bare label, so an audit status other than 0, 1 or 2 shows "状态：" with
        // nothing after it; for example, status 1 gives "状态：处理中".
        String status = "状态：";
        switch (item.getAudit_status()) {
            case 0:
                status = "状态：" + "待处理";
                break;
            case 1:
                status = "状态：" + "处理中";
                break;
            case 2:
                status = "状态：" + "已处理";
                break;
        }
        holder.setText(R.id.tv_apply_status, status);

    }
}
