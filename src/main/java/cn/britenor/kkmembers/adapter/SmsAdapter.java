/*
 * Binds contact entries to list rows through BaseQuickAdapter, which calls convert once for each
 * row it binds, passing that row's item. Each row shows an avatar loaded through GlideUtil, plus
 * the contact's name, message text and creation time.
 */
package cn.britenor.kkmembers.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import cn.britenor.kkmembers.R;
import cn.britenor.kkmembers.entity.school.GetContactPeople;
import cn.britenor.kkmembers.util.GlideUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SmsAdapter extends BaseQuickAdapter<GetContactPeople, BaseViewHolder> {
    public SmsAdapter(int layoutResId, @Nullable List<GetContactPeople> data) {
        super(layoutResId, data);
    }

    public SmsAdapter(@Nullable List<GetContactPeople> data) {
        super(data);
    }

    public SmsAdapter(int layoutResId) {
        super(layoutResId);
    }
    @Override
    protected void convert(BaseViewHolder baseViewHolder, GetContactPeople item) {
        // Each view is looked up by id in the reused row holder, so the row layout given to the
        // adapter must contain all four ids, and the three text ids must be TextViews for the
        // casts to work.
        GlideUtil.loadImage(mContext,item.getHeadimgurl(), baseViewHolder.getView(R.id.iv_head_icon));
        ((TextView) baseViewHolder.getView(R.id.tv_name)).setText(item.getName());
        ((TextView) baseViewHolder.getView(R.id.tv_content)).setText(item.getMessage_content());
        ((TextView) baseViewHolder.getView(R.id.tv_time)).setText(item.getCreate_time());
    }
}
