/*
 * Renders a chat thread as list rows. Each message is drawn on either the right or the left side
 * of one shared row layout, picked by its type. The time label is set on every row before the side
 * is chosen, so it shows whichever side is used.
 */
package cn.britenor.kkmembers.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import cn.britenor.kkmembers.R;
import cn.britenor.kkmembers.entity.school.GetChat;
import cn.britenor.kkmembers.util.GlideUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SmsDetailAdapter extends BaseQuickAdapter<GetChat, BaseViewHolder> {
    public SmsDetailAdapter(int layoutResId, @Nullable List<GetChat> data) {
        super(layoutResId, data);
    }

    public SmsDetailAdapter(@Nullable List<GetChat> data) {
        super(data);
    }

    public SmsDetailAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, GetChat item) {
        ((TextView) baseViewHolder.getView(R.id.tv_time)).setText(item.getCreate_time());
        // A type of 1 shows the right-hand block and hides the left one; any other value does the
        // reverse. Both visibilities are set on every bind because holders are reused, and a row
        // last bound to the other side would otherwise keep its old visibility.
        if (item.getType() == 1) {
            baseViewHolder.getView(R.id.rl_left).setVisibility(View.GONE);
            baseViewHolder.getView(R.id.rl_right).setVisibility(View.VISIBLE);
            GlideUtil.loadImage(mContext, item.getHeadimgurl(), baseViewHolder.getView(R.id.iv_head_icon_right));
            ((TextView) baseViewHolder.getView(R.id.tv_content_right)).setText(item.getMessage_content());
        } else {
            baseViewHolder.getView(R.id.rl_left).setVisibility(View.VISIBLE);
            baseViewHolder.getView(R.id.rl_right).setVisibility(View.GONE);
            GlideUtil.loadImage(mContext, item.getHeadimgurl(), baseViewHolder.getView(R.id.iv_head_icon_left));
            ((TextView) baseViewHolder.getView(R.id.tv_content_left)).setText(item.getMessage_content());
        }
    }
}
