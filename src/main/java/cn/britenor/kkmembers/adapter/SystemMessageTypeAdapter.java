/*
 * Lists system message categories, showing only each category's type name in one text view of a
 * row layout chosen through the constructors.
 */
package cn.britenor.kkmembers.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import cn.britenor.kkmembers.R;
import cn.britenor.kkmembers.entity.home.GetSystemMessageType;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SystemMessageTypeAdapter extends BaseQuickAdapter<GetSystemMessageType, BaseViewHolder> {
    public SystemMessageTypeAdapter(int layoutResId, @Nullable List<GetSystemMessageType> data) {
        super(layoutResId, data);
    }

    public SystemMessageTypeAdapter(@Nullable List<GetSystemMessageType> data) {
        super(data);
    }

    public SystemMessageTypeAdapter(int layoutResId) {
        super(layoutResId);
    }


    /**
     * Called by the base adapter for each bound row. tv_content is cast to TextView, so in the row
     * layout it must be a TextView or a subclass of it.
     */
    @Override
    protected void convert(BaseViewHolder baseViewHolder, GetSystemMessageType item) {
        ((TextView) baseViewHolder.getView(R.id.tv_content)).setText(item.getType_name());
    }
}
