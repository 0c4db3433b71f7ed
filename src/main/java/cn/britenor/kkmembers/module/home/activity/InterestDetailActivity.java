/*
 * Shows one interest class. initData sets the toolbar from the title extra and asks the presenter
 * for the class matching the type extra. The presenter answers through showSuccess, which loads
 * the cover with Glide and renders the HTML content into a WebView.
 */
package cn.britenor.kkmembers.module.home.activity;

import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.webkit.WebView;
import android.widget.ImageView;

import butterknife.BindView;

import cn.britenor.kkmembers.R;
import cn.britenor.kkmembers.base.BaseMvpActivity;
import cn.britenor.kkmembers.entity.home.GetInterest;
import cn.britenor.kkmembers.module.home.contract.InterestDetailContract;
import cn.britenor.kkmembers.module.home.model.InterestDetailModel;
import cn.britenor.kkmembers.module.home.presenter.InterestDetailPresenter;
import cn.britenor.kkmembers.util.GlideUtil;
import cn.britenor.kkmembers.util.WebviewUtil;

/**
 * One interest class: cover image and HTML content, loaded by the "type" extra; the toolbar shows
 * the "title" extra.
 */
public class InterestDetailActivity extends BaseMvpActivity<InterestDetailPresenter, InterestDetailModel>
        implements InterestDetailContract.IInterestDetailView {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.iv_interest_detail)
    ImageView iv_interest_detail;
    @BindView(R.id.tv_interest_detail)
    WebView tv_interest_detail;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_interest_detail;
    }

    @NonNull
    @Override
    protected InterestDetailPresenter initPresenter() {
        return InterestDetailPresenter.newInstance();
    }

    @Override
    protected void initData() {
        super.initData();
        String title = getIntent().getStringExtra("title");
        initTitleBar(mToolbar, title == null ? "" : title);
        // A missing type extra sends 0.
        mPresenter.getInterest(getIntent().getIntExtra("type", 0));
    }

    @Override
    public void showSuccess(GetInterest getInterest) {
        // A null result leaves only the title on screen.
        if (getInterest == null) {
            return;
        }
        GlideUtil.loadImage(mContext, getInterest.getCover(), iv_interest_detail);
        // Empty or null content skips loading, leaving the WebView blank.
        if (!TextUtils.isEmpty(getInterest.getContent())) {
            // Every lowercase "<img" gets an inline style so images scale down to the view width,
            // e.g. "<img src" becomes "<img style='max-width:100%;height:auto;' src"; uppercase
            // tags are not matched. With a null base URL, relative paths in the HTML do not
            // resolve.
            tv_interest_detail.loadDataWithBaseURL(null, WebviewUtil.getHtmlData(getInterest.getContent()).replaceAll("<img", "<img style='max-width:100%;height:auto;'"), "text/html", "utf-8", null);
        }
    }
}
