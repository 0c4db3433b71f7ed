/*
 * Binds encyclopedia articles into rows that show a cover image, creation time, title and author.
 * The three constructors pass their layout and data straight to BaseQuickAdapter. Whichever layout
 * is used must contain the four view ids that convert looks up.
 */
package cn.britenor.kkmembers.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import cn.britenor.kkmembers.R;
import cn.britenor.kkmembers.entity.home.GetEncyclopedia;
import cn.britenor.kkmembers.util.GlideUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ParentEncyclopediaAdapter extends BaseQuickAdapter<GetEncyclopedia, BaseViewHolder> {

    public ParentEncyclopediaAdapter(int layoutResId, @Nullable List<GetEncyclopedia> data) {
        super(layoutResId, data);
    }

    public ParentEncyclopediaAdapter(@Nullable List<GetEncyclopedia> data) {
        super(data);
    }

    public ParentEncyclopediaAdapter(int layoutResId) {
        super(layoutResId);
    }

    /**
     * Each view is set on every bind, and the cover is loaded through GlideUtil using the
     * adapter's context.
     */
    @Override
    protected void convert(BaseViewHolder holder, GetEncyclopedia item) {

        ImageView cover = holder.getView(R.id.iv_cover);
        GlideUtil.loadImage(mContext, item.getCover(), cover);

        TextView tv_time = holder.getView(R.id.tv_time);
        tv_time.setText(item.getCreate_time());

        TextView tv_title = holder.getView(R.id.tv_title);
        tv_title.setText(item.getTitle());

        TextView tv_author = holder.getView(R.id.tv_author);
        tv_author.setText(item.getAuthor());

    }
}
