/*
 * Collects a phone number, a new password and its confirmation, requires each to be non-empty
 * after trimming, and sends them with the stored token through updateAccount. On success it closes
 * any open LoginActivity, clears the remembered password and starts a fresh LoginActivity. The
 * "type" value read from the intent in initData is passed on to that login screen unchanged.
 */
package cn.britenor.kkmembers.module.account.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import cn.britenor.kkmembers.R;
import cn.britenor.kkmembers.app.AppManager;
import cn.britenor.kkmembers.base.BaseMvpActivity;
import cn.britenor.kkmembers.module.account.contract.ResetLoginInfoContract;
import cn.britenor.kkmembers.module.account.model.ResetLoginInfoModel;
import cn.britenor.kkmembers.module.account.presenter.ResetLoginInfoPresenter;
import cn.britenor.kkmembers.util.SPAppUtil;
import cn.britenor.kkmembers.util.StatusBarUtil;
import cn.britenor.kkmembers.util.StringUtil;

/**
 * 更改手机号码和登录密码界面
 */
public class ResetLoginInfoActivity extends BaseMvpActivity<ResetLoginInfoPresenter, ResetLoginInfoModel> implements ResetLoginInfoContract.IResetLoginInfoView {

    @BindView(R.id.et_account)
    EditText et_account;

    @BindView(R.id.et_new_password)
    EditText et_new_password;

    @BindView(R.id.et_confirm_password)
    EditText et_confirm_password;

    /**
     * Read from the intent's "type" extra; stays 0 when there are no extras, and is only forwarded
     * to LoginActivity.
     */
    private int type;
    private String account;
    private String password;
    private String confirmPassword;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reset_login_info;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        StatusBarUtil.setTransparent(this);
    }

    @Override
    protected void initData() {
        super.initData();
        // With no extras, type keeps its default.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            type = bundle.getInt("type");
        }
    }

    @NonNull
    @Override
    protected ResetLoginInfoPresenter initPresenter() {
        return ResetLoginInfoPresenter.newInstance();
    }

    @OnClick({R.id.tv_back, R.id.tv_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_confirm:
                // Trimmed, so input made only of spaces counts as empty.
                account = et_account.getText().toString().trim();
                password = et_new_password.getText().toString().trim();
                confirmPassword = et_confirm_password.getText().toString().trim();
                // Checked in field order; the first empty field shows its toast and stops. Whether
                // the two passwords match is not checked here; both go to the presenter.
                if (StringUtil.isEmpty(account)) {
                    showToast("请输入手机号码");
                    return;
                }
                if (StringUtil.isEmpty(password)) {
                    showToast("请输入新密码");
                    return;
                }
                if (StringUtil.isEmpty(confirmPassword)) {
                    showToast("请输入确认新密码");
                    return;
                }
                // Assumes a stored user exists to supply the token.
                mPresenter.updateAccount(SPAppUtil.getUser(mContext).getToken(), account, password, confirmPassword);
                break;
        }
    }

    @Override
    public void showUpdateAccountSuccess() {
        //退出登录并重新登录
        if (AppManager.getInstance().isOpenActivity(LoginActivity.class)) {
            // An older login screen is closed so that only the one started below stays on the
            // stack.
            AppManager.getInstance().finishActivity(LoginActivity.class);
        }
        showToast("修改成功，倾重新登录");
        // The remembered password is overwritten with an empty string, since the old one no longer
        // logs in.
        SPAppUtil.saveRememberPassword(mContext, "");
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        startActivity(LoginActivity.class, bundle);
        finish();
    }
}
