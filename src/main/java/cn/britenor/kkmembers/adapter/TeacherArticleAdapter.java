/*
 * Binds article entries to list rows. Each row shows a cover image loaded through GlideUtil, plus
 * the article's creation time, title and author. The row layout comes from whichever constructor
 * the caller uses, and the base adapter runs convert for each row it binds.
 */
package cn.britenor.kkmembers.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import cn.britenor.kkmembers.R;
import cn.britenor.kkmembers.entity.school.GetListArticle;
import cn.britenor.kkmembers.util.GlideUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class TeacherArticleAdapter extends BaseQuickAdapter<GetListArticle, BaseViewHolder> {
    public TeacherArticleAdapter(int layoutResId, @Nullable List<GetListArticle> data) {
        super(layoutResId, data);
    }

    public TeacherArticleAdapter(@Nullable List<GetListArticle> data) {
        super(data);
    }

    public TeacherArticleAdapter(int layoutResId) {
        super(layoutResId);
    }
    @Override
    protected void convert(BaseViewHolder baseViewHolder, GetListArticle item) {
        // The image load is started before the texts are set. Each text view is found by id and
        // cast to TextView on every bind, so the layout must hold all four ids.
        GlideUtil.loadImage(mContext,item.getCover(), baseViewHolder.getView(R.id.iv_cover));
        ((TextView) baseViewHolder.getView(R.id.tv_time)).setText(item.getCreate_time());
        ((TextView) baseViewHolder.getView(R.id.tv_title)).setText(item.getTitle());
        ((TextView) baseViewHolder.getView(R.id.tv_author)).setText(item.getAuthor());
    }
}
