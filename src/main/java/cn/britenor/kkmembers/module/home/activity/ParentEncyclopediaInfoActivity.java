/*
 * Shows one parent-encyclopedia article. initData reads the article id from the launching intent,
 * sets the title bar and asks the presenter to fetch that article. The presenter reports back
 * through showGetParentEncyclopediaInfoSuccess, which fills the cover image, title, time, author
 * and an HTML body. The id field is the only state carried from the intent to the request.
 */
package cn.britenor.kkmembers.module.home.activity;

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
import cn.britenor.kkmembers.entity.home.GetEncyclopediaInfo;
import cn.britenor.kkmembers.module.home.contract.ParentEncyclopediaInfoContract;
import cn.britenor.kkmembers.module.home.model.ParentEncyclopediaInfoModel;
import cn.britenor.kkmembers.module.home.presenter.ParentEncyclopediaInfoPresenter;
import cn.britenor.kkmembers.util.GlideUtil;

import java.net.URL;

public class ParentEncyclopediaInfoActivity extends BaseMvpActivity<ParentEncyclopediaInfoPresenter, ParentEncyclopediaInfoModel>
        implements ParentEncyclopediaInfoContract.IParentEncyclopediaInfoView {

    /**
     * Intent extra key holding the article id as an int.
     */
    public static final String EXTRA_ID = "id";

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

    /**
     * Article id read in initData. It stays 0 when the intent carries no such extra, and 0 is then
     * sent to the presenter unchanged.
     */
    private int id;

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
    }

    @Override
    protected void initData() {
        super.initData();
        id = getIntent().getIntExtra(EXTRA_ID, 0);
        initTitleBar(mToolbar, "内容");
        getEncyclopediaInfo();
    }

    @NonNull
    @Override
    protected ParentEncyclopediaInfoPresenter initPresenter() {
        return ParentEncyclopediaInfoPresenter.newInstance();
    }

    private void getEncyclopediaInfo() {
        // Relies on initData having set id first. The result comes back through
        // showGetParentEncyclopediaInfoSuccess, not as a return value.
        mPresenter.getEncyclopediaInfo(id);
    }

    @Override
    public void showGetParentEncyclopediaInfoSuccess(GetEncyclopediaInfo info) {
        GlideUtil.loadImage(mContext, info.getCover(), iv_cover);
        tv_title.setText(info.getTitle());
        tv_time.setText(info.getTime());
        tv_author.setText(info.getAuthor());
        // Each "<img" in the body gets an inline style that caps its width at the page width. For
        // example, "<img src='a.png'>" becomes "<img style='max-width:100%;height:auto;'
        // src='a.png'>". With a null base URL, relative links have no page base to resolve
        // against.
        tv_content.loadDataWithBaseURL(null, info.getContent().replaceAll("<img", "<img style='max-width:100%;height:auto;'"), "text/html", "utf-8", null);
    }

    private Html.ImageGetter imgGetter = new Html.ImageGetter() {
        @Override
        public Drawable getDrawable(String source) {
            Drawable drawable = null;
            URL url;
            try {
                url = new URL(source);
                drawable = Drawable.createFromStream(url.openStream(), "");
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
                    drawable.getIntrinsicHeight());
            return drawable;
        }
    };

    @Override
    protected int getLayoutId() {
        // This layout must contain every id that the binding class looks up.
        return R.layout.activity_parentencyclopedia_info;
    }
}
