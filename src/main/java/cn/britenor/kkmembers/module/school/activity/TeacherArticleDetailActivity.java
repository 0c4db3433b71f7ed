/*
 * Shows one teacher article. initData reads the article id and isDefault flag from the launching
 * intent, colours the toolbar and status bar green, and asks the presenter for the article using
 * the stored user's token. The presenter answers through showGetArticleInfoSuccess, which fills
 * the cover, title, time and author views and loads the HTML body into a WebView. The bound view
 * fields must be set before initData or the callback runs, since both use them directly.
 */
package cn.britenor.kkmembers.module.school.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.britenor.kkmembers.R;
import cn.britenor.kkmembers.base.BaseMvpActivity;
import cn.britenor.kkmembers.entity.school.GetArticleInfo;
import cn.britenor.kkmembers.module.school.contract.TeacherArticleDetailContract;
import cn.britenor.kkmembers.module.school.model.TeacherArticleDetailModel;
import cn.britenor.kkmembers.module.school.presenter.TeacherArticleDetailPresenter;
import cn.britenor.kkmembers.util.GlideUtil;
import cn.britenor.kkmembers.util.ResourceUtil;
import cn.britenor.kkmembers.util.SPAppUtil;
import cn.britenor.kkmembers.util.StatusBarUtil;

import java.net.URL;

/**
 * 老师详情
 */
public class TeacherArticleDetailActivity extends BaseMvpActivity<TeacherArticleDetailPresenter, TeacherArticleDetailModel> implements TeacherArticleDetailContract.ITeacherArticleDetailView {
    /**
     * Intent extra keys that a caller sets before starting this activity. Both values are read
     * with getIntExtra, so they must be put as ints.
     */
    public static final  String EXTRA_ID="id";
    public static final  String EXTRA_IS_DEFAULT="isDefault";
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.iv_cover)
    ImageView iv_cover;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_author)
    TextView tv_author;
    @BindView(R.id.tv_content)
    WebView tv_content;
    private int id;
    private int isDefault;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_teacher_article_detail;
    }

    @Override
    @NonNull
    protected TeacherArticleDetailPresenter initPresenter() {
        return TeacherArticleDetailPresenter.newInstance();
    }

    @Override
    protected void initView(Bundle mBundle) {
        super.initView(mBundle);
    }

    @Override
    protected void initData() {
        super.initData();
        // A missing id falls back to 0 and a missing isDefault to 1, and both are sent to the
        // presenter unchanged.
        id=getIntent().getIntExtra(EXTRA_ID, 0);
        isDefault=getIntent().getIntExtra(EXTRA_IS_DEFAULT,1);

        initTitleBar(mToolbar, "内容");
        mToolbar.setBackgroundColor(ResourceUtil.getColor(R.color.colorBgGreen));
        StatusBarUtil.setBarColor(TeacherArticleDetailActivity.this, ResourceUtil.getColor(R.color.colorBgGreen));

        getArticleDetail();
    }

    private void getArticleDetail() {
        // Reads the id and isDefault fields, so it must run after initData has set them.
        mPresenter.getArticleDetail(SPAppUtil.getUser(mContext).getToken(),id,isDefault);
    }

    @Override
    public void showGetArticleInfoSuccess(GetArticleInfo info) {
        // Each text view gets the entity value as it is, and the cover is loaded through GlideUtil
        // with the current context.
        GlideUtil.loadImage(mContext,info.getCover(),iv_cover);
        tv_title.setText(info.getTitle());
        tv_time.setText(info.getTime());
        tv_author.setText(info.getAuthor());
        // Every "<img" gets an inline style, so pictures shrink to the WebView width and keep
        // their aspect ratio. For example, "<img src=a.png>" becomes "<img
        // style='max-width:100%;height:auto;' src=a.png>". The match is case-sensitive, so "<IMG"
        // is left as is. It is loaded as plain HTML, so a "%" or "#" in it is shown as written.
        tv_content.loadDataWithBaseURL(null, info.getContent()
                .toString().replaceAll("<img", "<img style='max-width:100%;height:auto;'"), "text/html", "utf-8", null);
    }
    /**
     * Turns an img source into a Drawable by opening the URL stream on the calling thread. Any
     * exception prints its stack trace and returns null.
     */
    private Html.ImageGetter imgGetter = new Html.ImageGetter() {
        @Override
        public Drawable getDrawable(String source) {
            Drawable drawable = null;
            try {
                drawable = Drawable.createFromStream(new URL(source).openStream(), "");
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
            // A Drawable starts with empty bounds and draws nothing, so it is sized to its
            // intrinsic size. An image decoded as 200 by 100 gets bounds (0, 0, 200, 100).
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
                    drawable.getIntrinsicHeight());
            return drawable;
        }
    };

}
