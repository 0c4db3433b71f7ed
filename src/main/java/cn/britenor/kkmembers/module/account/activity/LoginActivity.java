/*
 * Presents a login form, sends the account and password to the presenter, and once the presenter
 * reports success saves the session and opens ChildrenActivity. Before the presenter is called,
 * the form checks that the account is filled, the password is filled and the agreement box is
 * ticked. The "type" extra read at start-up is passed unchanged to ChildrenActivity. The account
 * and password fields keep the trimmed input from the last login tap, so showSuccess saves the
 * account that was actually submitted. Back navigation opens HomeActivity when it is not already
 * open.
 */
package cn.britenor.kkmembers.module.account.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.britenor.kkmembers.R;
import cn.britenor.kkmembers.app.AppManager;
import cn.britenor.kkmembers.base.BaseMvpActivity;
import cn.britenor.kkmembers.entity.login.Login;
import cn.britenor.kkmembers.module.account.contract.LoginContract;
import cn.britenor.kkmembers.module.account.model.LoginModel;
import cn.britenor.kkmembers.module.account.presenter.LoginPresenter;
import cn.britenor.kkmembers.module.home.activity.HomeActivity;
import cn.britenor.kkmembers.module.register.activity.ChildrenActivity;
import cn.britenor.kkmembers.module.register.activity.RegisterActivity;
import cn.britenor.kkmembers.module.register.activity.UserProtocolActivity;
import cn.britenor.kkmembers.util.SPAppUtil;
import cn.britenor.kkmembers.util.StringUtil;

public class LoginActivity extends BaseMvpActivity<LoginPresenter, LoginModel> implements LoginContract.ILoginView {
  @BindView(R.id.toolbar) Toolbar toolbar;
  @BindView(R.id.et_account) EditText et_account;
  @BindView(R.id.et_password) EditText et_password;
  @BindView(R.id.cb_remember_me) CheckBox cb_remember_me;
  @BindView(R.id.cb_agree) CheckBox cb_agree;
  @BindView(R.id.tv_user_agreement) TextView tv_user_agreement;
  @BindView(R.id.tv_user_agreement2) TextView tv_user_agreement2;

  /**
   * Copies of the trimmed input, taken on each login tap; showSuccess reads account from here, not
   * from the edit text, so edits made while the request runs do not change what is remembered.
   */
  private String account;
  private String password;
  /**
   * Stays 0 when the launching intent has no extras or no "type" key, because Bundle.getInt
   * returns 0 for a missing key.
   */
  private int type;

  @Override protected void initView(Bundle savedInstanceState) {
    super.initView(savedInstanceState);
    initTitleBar(toolbar, "登录");
    // Prefills the account saved by showSuccess when "remember me" was ticked; an unticked box
    // saved an empty string, so the field starts blank.
    et_account.setText(SPAppUtil.getRememberAccount(mContext));
  }

  @Override protected int getLayoutId() {

    return R.layout.activity_login;
  }

  @Override protected void initData() {
    super.initData();
    Bundle extras = getIntent().getExtras();
    if (null != extras) {
      type = extras.getInt("type");
    }
  }


  @NonNull @Override protected LoginPresenter initPresenter() {

    return LoginPresenter.newInstance();
  }

  @OnClick({ R.id.tv_forget_password, R.id.tv_login }) public void onClick(View v) {
    switch (v.getId()) {
      case R.id.tv_forget_password://忘记密码
        startActivity(ForgetPasswordActivity.class);
        break;
      case R.id.tv_login:
        // The checks run in order (phone number, password, agreement) and the first failure shows
        // a toast and returns, so the presenter only ever receives non-empty trimmed values.
        account = et_account.getText().toString().trim();
        password = et_password.getText().toString().trim();
        if (StringUtil.isEmpty(account)) {
          showToast("请输入手机号");
          return;
        }
        if (StringUtil.isEmpty(password)) {
          showToast("请输入密码");
          return;
        }
        if (!cb_agree.isChecked()) {
          showToast("请同意《用户协议》及《隐私政策》");
          return;
        }
        mPresenter.login(account, password);
        break;
    }
  }

  @OnClick(R.id.tv_user_agreement) public void onClickUserAgreement(View v) {
    startActivity(UserProtocolActivity.class);
  }

  @OnClick(R.id.tv_user_agreement2) public void onClickPrivacyPolicy(View v) {
    Bundle bundle = new Bundle();
    bundle.putString("title", "隐私政策");
    startActivity(UserProtocolActivity.class, bundle);
  }

  @Override public void showSuccess(Login login) {
    // An open HomeActivity is finished first, so no home screen from before this login stays on
    // the stack.
    if (AppManager.getInstance().isOpenActivity(HomeActivity.class)) {
      AppManager.getInstance().finishActivity(HomeActivity.class);
    }
    // Saving an empty string, rather than skipping the save, clears an account remembered by an
    // earlier login.
    if (cb_remember_me.isChecked()) {
      SPAppUtil.saveRememberAccount(mContext, account);
    } else {
      SPAppUtil.saveRememberAccount(mContext, "");
    }
    SPAppUtil.saveUser(mContext, login);
    showToast("登录成功");
    // The login flag is set only after the user data has been saved.
    SPAppUtil.saveIsLogin(mContext, true);
    Bundle bundle = new Bundle();
    bundle.putInt("type", type);
    // This screen finishes after starting ChildrenActivity, so pressing back there does not return
    // to the login form.
    startActivity(ChildrenActivity.class, bundle);
    finish();
  }

  @OnClick(R.id.tv_register) public void register() {
    startActivity(RegisterActivity.class);
  }

  @Override public void toolBarBack() {
    // A HomeActivity is started only when none is open, so leaving login never stacks a second
    // home screen.
    if (!AppManager.getInstance().isOpenActivity(HomeActivity.class)) {
      startActivity(HomeActivity.class);
    }
    finish();
  }
}
