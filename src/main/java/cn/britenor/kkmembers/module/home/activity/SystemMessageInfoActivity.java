/*
 * Shows one system message. initData reads the message id from the intent, sets the toolbar title
 * and asks the presenter for the message. The presenter reports back through
 * showGetSystemMessageInfoSuccess, which fills in the title, time and HTML body. Implementing the
 * view contract is what lets the presenter call back into this activity.
 */
package cn.britenor.kkmembers.module.home.activity;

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
import cn.britenor.kkmembers.entity.home.GetSystemMessageInfo;
import cn.britenor.kkmembers.module.home.contract.SystemMessageInfoContract;
import cn.britenor.kkmembers.module.home.model.SystemMessageInfoModel;
import cn.britenor.kkmembers.module.home.presenter.SystemMessageInfoPresenter;

import java.net.URL;

/**
 * 系统消息详情
 */
public class SystemMessageInfoActivity extends BaseMvpActivity<SystemMessageInfoPresenter, SystemMessageInfoModel> implements SystemMessageInfoContract.ISystemMessageInfoView {

    /**
     * Intent extra key for the int message id.
     */
    public static final String EXTRA_ID = "id";

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_content)
    WebView tv_content;




    /**
     * Holds 0 when the extra is absent, and that value is sent to the presenter as is.
     */
    private int id;

    private Html.ImageGetter imgGetter = new Html.ImageGetter() {
        @Override
        public Drawable getDrawable(String source) {
            Drawable drawable = null;
            URL url;
            try {
                url = new URL(source);
                drawable = Drawable.createFromStream(url.openStream(), ""); // 获取网路图片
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
        return R.layout.activity_system_message_info;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

    }

    @Override
    protected void initData() {
        super.initData();
        // The id must be read before the request, because getSystemMessageInfo uses this field.
        id = getIntent().getIntExtra(EXTRA_ID, 0);
        initTitleBar(mToolbar, "最新消息");
        getSystemMessageInfo();
    }

    @NonNull
    @Override
    protected SystemMessageInfoPresenter initPresenter() {
        return SystemMessageInfoPresenter.newInstance();
    }


    /**
     * Passes the stored id to the presenter.
     */
    private void getSystemMessageInfo() {
        mPresenter.getSystemMessageInfo(id);
    }

    @Override
    public void showGetSystemMessageInfoSuccess(GetSystemMessageInfo info) {

        tv_title.setText(info.getTitle());
        tv_time.setText(info.getTime());
        // The inline style caps images at the WebView width. The content is loaded as text/html
        // in utf-8.
        tv_content.loadDataWithBaseURL(null, info.getContent().replaceAll("<img", "<img style='max-width:100%;height:auto;'"), "text/html", "utf-8", null);
    }
}
