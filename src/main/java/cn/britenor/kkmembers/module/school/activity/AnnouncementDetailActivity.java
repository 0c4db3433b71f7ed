/*
 * Shows one announcement. initData reads the id passed under EXTRA_ID, sets up the title bar and
 * asks the presenter for the announcement using the stored token. The presenter answers through
 * showAnnouncementInfoSuccess, which fills the title and time text and loads the body HTML into a
 * WebView.
 */
package cn.britenor.kkmembers.module.school.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;

import cn.britenor.kkmembers.R;
import cn.britenor.kkmembers.base.BaseMvpActivity;
import cn.britenor.kkmembers.entity.school.GetAnnouncementInfo;
import cn.britenor.kkmembers.module.school.contract.AnnouncementDetailContract;
import cn.britenor.kkmembers.module.school.model.AnnouncementDetailModel;
import cn.britenor.kkmembers.module.school.presenter.AnnouncementDetailPresenter;
import cn.britenor.kkmembers.util.ResourceUtil;
import cn.britenor.kkmembers.util.SPAppUtil;
import cn.britenor.kkmembers.util.StatusBarUtil;

import java.net.URL;

/**
 * @Function: 通告详情
 */
public class AnnouncementDetailActivity extends BaseMvpActivity<AnnouncementDetailPresenter, AnnouncementDetailModel> implements AnnouncementDetailContract.IAnnouncementDetailView {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_content)
    WebView tv_content;
    /**
     * Announcement id taken from the intent; it is 0 when the extra is missing.
     */
    private int id;

    /**
     * Intent extra key that the list screen uses when it starts this activity.
     */
    public static final String EXTRA_ID = "id";

    // 从网络地址加载图片
    private Html.ImageGetter imgGetter = new Html.ImageGetter() {
        @Override
        public Drawable getDrawable(String source) {
            Drawable drawable;
            try {
                drawable = Drawable.createFromStream(new URL(source).openStream(), "");
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            return drawable;
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_announcement_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
    }

    @Override
    protected void initData() {
        super.initData();
        // The id must be read before getAnnouncementaInfo runs, because that request sends it.
        id = getIntent().getIntExtra(EXTRA_ID, 0);
        initTitleBar(mToolbar, "通告");
        mToolbar.setBackgroundColor(ResourceUtil.getColor(R.color.colorBgGreen));
        StatusBarUtil.setBarColor(this, ResourceUtil.getColor(R.color.colorBgGreen));
        getAnnouncementaInfo();
    }

    private void getAnnouncementaInfo() {
        mPresenter.getAnnouncementInfo(SPAppUtil.getUser(mContext).getToken(), id);
    }

    @NonNull
    @Override
    protected AnnouncementDetailPresenter initPresenter() {
        return AnnouncementDetailPresenter.newInstance();
    }

    @Override
    public void showAnnouncementInfoSuccess(GetAnnouncementInfo getAnnouncementInfo) {
        tv_title.setText(getAnnouncementInfo.getTitle());
        // The time is shown exactly as the string the presenter supplies, with no formatting here.
        tv_time.setText(getAnnouncementInfo.getTime());
        // Every "<img" gets an inline style that caps width at the page width and keeps the aspect
        // ratio, so wide images do not force sideways scrolling. The content must be non-null. It
        // is loaded as plain HTML, so a "%" or "#" in it is shown as written.
        tv_content.loadDataWithBaseURL(null, getAnnouncementInfo.getContent().replaceAll("<img", "<img style='max-width:100%;height:auto;'"), "text/html", "utf-8", null);
    }
}
