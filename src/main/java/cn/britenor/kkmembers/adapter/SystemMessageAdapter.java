/*
 * Binds system message items to list rows, writing each message's title, author and creation time
 * into text views through the holder's setText helper.
 */
package cn.britenor.kkmembers.adapter;

import android.support.annotation.Nullable;

import cn.britenor.kkmembers.R;
import cn.britenor.kkmembers.entity.home.GetSystemMessage;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SystemMessageAdapter extends BaseQuickAdapter<GetSystemMessage, BaseViewHolder> {
    /**
     * The caller chooses the row layout. It must contain tv_title, tv_author and tv_time, because
     * convert looks up each of them by id.
     */
    public SystemMessageAdapter(int layoutResId, @Nullable List<GetSystemMessage> data) {
        super(layoutResId, data);
    }

    public SystemMessageAdapter(@Nullable List<GetSystemMessage> data) {
        super(data);
    }

    public SystemMessageAdapter(int layoutResId) {
        super(layoutResId);
    }
    @Override
    protected void convert(BaseViewHolder baseViewHolder, GetSystemMessage item) {
        baseViewHolder.setText(R.id.tv_title, item.getTitle());
        baseViewHolder.setText(R.id.tv_author, item.getAuthor());
        baseViewHolder.setText(R.id.tv_time, item.getCreate_time());
    }
}
