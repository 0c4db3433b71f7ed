/*
 * Binds teacher articles into rows showing a cover image and a title. The three constructors pass
 * layout and data straight to BaseQuickAdapter, and the layout used must contain iv_cover and
 * tv_title.
 */
package cn.britenor.kkmembers.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import cn.britenor.kkmembers.R;
import cn.britenor.kkmembers.entity.school.GetListArticle;
import cn.britenor.kkmembers.util.GlideUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SchoolTeacherArticleAdapter extends BaseQuickAdapter<GetListArticle, BaseViewHolder> {

    public SchoolTeacherArticleAdapter(int layoutResId, @Nullable List<GetListArticle> data) {
        super(layoutResId, data);
    }

    public SchoolTeacherArticleAdapter(@Nullable List<GetListArticle> data) {
        super(data);
    }

    public SchoolTeacherArticleAdapter(int layoutResId) {
        super(layoutResId);
    }

    /**
     * Loads the cover through GlideUtil with the adapter's context and sets the title on every
     * bind, so reused rows never keep an earlier article's image or text.
     */
    @Override
    protected void convert(BaseViewHolder holder, GetListArticle item) {

        ImageView cover = holder.getView(R.id.iv_cover);
        GlideUtil.loadImage(mContext, item.getCover(), cover);

        TextView tv_title = holder.getView(R.id.tv_title);
        tv_title.setText(item.getTitle());

    }
}
