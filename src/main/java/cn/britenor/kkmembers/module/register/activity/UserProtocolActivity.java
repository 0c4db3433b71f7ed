/*
 * Asks RegisterPresenter for a protocol text in initData and renders the HTML it returns into a
 * scrolling TextView. The same "title" extra sets the toolbar title in initView and picks the
 * protocol type in initData. Results come back through the two onGetUserProtocol callbacks, and
 * the other IRegisterView methods do nothing here.
 */
package cn.britenor.kkmembers.module.register.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.View;
import android.webkit.WebView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import cn.britenor.kkmembers.R;
import cn.britenor.kkmembers.base.BaseMvpActivity;
import cn.britenor.kkmembers.entity.base.BaseResponse;
import cn.britenor.kkmembers.entity.register.CityInfo;
import cn.britenor.kkmembers.module.register.contract.RegisterContract;
import cn.britenor.kkmembers.module.register.model.RegisterModel;
import cn.britenor.kkmembers.module.register.presenter.RegisterPresenter;

import java.util.List;

/**
 * Shows the user agreement (protocol type 1), or the privacy policy (type 2) when started with the
 * "title" extra.
 */
public class UserProtocolActivity extends BaseMvpActivity<RegisterPresenter, RegisterModel>
        implements RegisterContract.IRegisterView {

    /**
     * Type codes passed to getUserProtocol.
     */
    public static final int TYPE_USER_AGREEMENT = 1;
    public static final int TYPE_PRIVACY_POLICY = 2;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.wv_user_agreement)
    WebView wvUserAgreement;
    @BindView(R.id.sv_user_agreement)
    ScrollView svUserAgreement;
    @BindView(R.id.tv_user_agreement)
    TextView tvUserAgreement;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_protocol;
    }

    @NonNull
    @Override
    protected RegisterPresenter initPresenter() {
        return RegisterPresenter.newInstance();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // With no extra, the default title and type 1 are used. Any title, such as one passed when
        // opening the privacy policy, is shown as is and selects type 2.
        String title = getIntent().getStringExtra("title");
        initTitleBar(toolbar, title == null ? "用户协议" : title);
        // The text is shown in the scrolling TextView; the WebView is not used.
        wvUserAgreement.setVisibility(View.GONE);
        svUserAgreement.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initData() {
        super.initData();
        boolean privacy = getIntent().getStringExtra("title") != null;
        // The answer arrives later through onGetUserProtocolSuccess or onGetUserProtocolFail.
        mPresenter.getUserProtocol(privacy ? TYPE_PRIVACY_POLICY : TYPE_USER_AGREEMENT);
    }

    @Override
    public void onGetUserProtocolSuccess(Object data) {
        // A null result leaves the TextView unchanged. Otherwise its toString is parsed as HTML,
        // so tags show as formatting rather than as text.
        if (data != null) {
            tvUserAgreement.setText(Html.fromHtml(data.toString()));
        }
    }

    @Override
    public void onGetUserProtocolFail() {
        // Only a toast; the screen stays open with no text.
        showToast("获取失败");
    }

    /**
     * The registration callbacks belong to the shared view interface. This activity only requests
     * the protocol, so they are left empty.
     */
    @Override
    public void onProvinceSuccess(List<CityInfo> list) {
    }

    @Override
    public void onProvinceError() {
    }

    @Override
    public void onCodeSuccess() {
    }

    @Override
    public void onCodeFail() {
    }

    @Override
    public void onRegisterSuccess(BaseResponse response) {
    }

    @Override
    public void onRegisterError(String msg) {
    }
}
