/*
 * Resets a forgotten password in two steps: request a verification code for a phone number, then
 * submit the number, the code and a new password. The activity checks the inputs and passes them
 * to ForgetPasswordPresenter. The presenter reports back through showGetValidateCodeSuccess, which
 * starts the countdown on the get-code button, and through showResetPasswordSuccess, which sends
 * the user to LoginActivity. The countdown timer is created in initView and cancelled on back and
 * on destroy.
 */
package cn.britenor.kkmembers.module.account.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.britenor.kkmembers.R;
import cn.britenor.kkmembers.app.AppManager;
import cn.britenor.kkmembers.base.BaseMvpActivity;
import cn.britenor.kkmembers.help.CountDownHelper;
import cn.britenor.kkmembers.module.account.contract.ForgetPasswordContract;
import cn.britenor.kkmembers.module.account.model.ForgetPasswordModel;
import cn.britenor.kkmembers.module.account.presenter.ForgetPasswordPresenter;
import cn.britenor.kkmembers.util.SPAppUtil;
import cn.britenor.kkmembers.util.StatusBarUtil;
import cn.britenor.kkmembers.util.StringUtil;

/**
 * 忘记密码
 */
public class ForgetPasswordActivity extends BaseMvpActivity<ForgetPasswordPresenter, ForgetPasswordModel> implements ForgetPasswordContract.IForgetPasswordView {
    @BindView(R.id.et_account)
    EditText et_account;
    @BindView(R.id.et_verify_code)
    EditText et_verify_code;
    @BindView(R.id.tv_get_verify_code)
    TextView tv_get_verify_code;
    @BindView(R.id.et_new_password)
    EditText et_new_password;
    private CountDownTimer mCountDownTimer;

    private String account;
    private String verifyCode;
    private String password;

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        StatusBarUtil.setTransparent(this);
        // onDestroy cancels this timer without a null check, so initView must have run first.
        mCountDownTimer = new CountDownHelper(tv_get_verify_code, R.color.colorWhite, R.color.colorWhite);
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @NonNull

    @Override
    protected ForgetPasswordPresenter initPresenter() {
        return ForgetPasswordPresenter.newInstance();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget_password;
    }

    @OnClick({R.id.tv_back, R.id.tv_get_verify_code, R.id.tv_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_get_verify_code:
                // Input is trimmed, so a number of only spaces counts as empty.
                account = et_account.getText().toString().trim();
                if (StringUtil.isEmpty(account)) {
                    showToast("请输入手机号码");
                    return;
                }
                mPresenter.getValidateCode(account);
                break;
            case R.id.tv_confirm:
                account = et_account.getText().toString().trim();
                verifyCode = et_verify_code.getText().toString().trim();
                password = et_new_password.getText().toString().trim();
                // Checks run in order (number, then code, then new password); the first empty one
                // shows its toast and stops the request.
                if (StringUtil.isEmpty(account)) {
                    showToast("请输入手机号码");
                    return;
                }
                if (StringUtil.isEmpty(verifyCode)) {
                    showToast("请输入验证码");
                    return;
                }
                if (StringUtil.isEmpty(password)) {
                    showToast("请输入新密码");
                    return;
                }
                mPresenter.resetPassword(account, verifyCode, password);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The timer is cancelled after the back press, and onDestroy cancels it again when the
        // screen closes.
        if(mCountDownTimer != null){
            mCountDownTimer.cancel();
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown however the screen closes, so it no longer holds the view.
        mCountDownTimer.cancel();
        super.onDestroy();
    }

    @Override
    public void showGetValidateCodeSuccess() {
        showToast("验证码已发送至您的手机");
        mCountDownTimer.start();
    }

    @Override
    public void showResetPasswordSuccess() {
        // Overwrites the remembered password before leaving. LoginActivity is started only if it
        // is not already open, then every other activity, this one included, is finished so that
        // login is left on top.
        SPAppUtil.saveRememberPassword(mContext,"");
        showToast("修改密码成功，请重新登录");
        if(!AppManager.getInstance().isOpenActivity(LoginActivity.class)){
            startActivity(LoginActivity.class);
        }
        AppManager.getInstance().finishAllActivityExcept(LoginActivity.class);
    }
}
