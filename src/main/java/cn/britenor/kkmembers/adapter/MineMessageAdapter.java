/*
 * Shows each system message of GetMineSysMsgInfo as one row of R.layout.item_mine_message, binding
 * only its content text.
 */
package cn.britenor.kkmembers.adapter;

import android.support.annotation.Nullable;

import cn.britenor.kkmembers.R;
import cn.britenor.kkmembers.entity.home.GetMineSysMsgInfo;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MineMessageAdapter extends BaseQuickAdapter<GetMineSysMsgInfo.RowsBean,BaseViewHolder> {

    public MineMessageAdapter(@Nullable List<GetMineSysMsgInfo.RowsBean > data) {
        super(R.layout.item_mine_message, data);
    }

    /**
     * Only the content is bound; the row shows no other field of the bean.
     */
    @Override
    protected void convert(BaseViewHolder holder, GetMineSysMsgInfo.RowsBean item) {
        holder.setText(R.id.tv_system_message_content,item.getContent());
    }
}
