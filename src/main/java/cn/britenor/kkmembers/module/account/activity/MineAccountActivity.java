/*
 * Shows the stored user's avatar, name and address, and sends taps on the menu rows to other
 * account screens. The user is read from SPAppUtil once, during view setup. Logout needs
 * confirmation in a dialog. Only the positive button changes state: it stores an empty Login in
 * place of the user, clears the login flag, and asks AppManager to finish every activity except
 * LoginActivity.
 */
package cn.britenor.kkmembers.module.account.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.britenor.kkmembers.R;
import cn.britenor.kkmembers.app.AppManager;
import cn.britenor.kkmembers.base.BaseActivity;
import cn.britenor.kkmembers.entity.login.Login;
import cn.britenor.kkmembers.util.GlideUtil;
import cn.britenor.kkmembers.util.SPAppUtil;
import cn.britenor.kkmembers.widget.dialog.ConfirmDialog;

import com.othershe.nicedialog.BaseNiceDialog;

public class MineAccountActivity extends BaseActivity {

  @BindView(R.id.iv_mine_avater) ImageView ivMineAvater;
  @BindView(R.id.tv_account_name) TextView tvAccountName;
  @BindView(R.id.tv_account_address) TextView tvAccountAddress;
  @BindView(R.id.toolbar) Toolbar toolbar;
  /**
   * Set once in initView and not reloaded, so changes saved by other screens show up only when
   * this activity is created again.
   */
  private Login login;

  @Override protected void initView(Bundle savedInstanceState) {
    super.initView(savedInstanceState);
    initTitleBar(toolbar, "我的账户");
    login = SPAppUtil.getUser(mContext);
    // When no user is stored, the method returns before touching Login fields, and the header
    // views keep their contents from the layout.
    if (login == null) return;
    GlideUtil.loadImage(this,login.getHeadimgurl(),ivMineAvater);
    tvAccountName.setText(login.getName());
    tvAccountAddress.setText(login.getAddress());
  }

  @Override protected int getLayoutId() {
    return R.layout.activity_mine_account;
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ButterKnife.bind(this);
  }

  @OnClick({ R.id.rl_message, R.id.rl_order, R.id.rl_apply, R.id.rl_modify_password, R.id.btn_logout, R.id.ll_mine_info })
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.rl_message: {//我的消息
        startActivity(MineMessageActivity.class);
      }
      break;
      case R.id.rl_order://我的订单
        startActivity(MineOrderActivity.class);
        break;
      case R.id.rl_apply://我的申请
        startActivity(MineApplyActivity.class);
        break;
      case R.id.rl_modify_password://密码修改
        // The password-change row opens ForgetPasswordActivity, the same screen as the
        // forgot-password link on the login form.
        startActivity(ForgetPasswordActivity.class);
        break;
      case R.id.btn_logout://退出登录
        logout();
        break;
      case R.id.ll_mine_info://账户信息
        startActivity(AccountInfoActivity.class);
        break;
      default:
        break;
    }
  }
  private void logout() {
    ConfirmDialog.show(getSupportFragmentManager(), "提示", "确定退出登录", new ConfirmDialog.ConfirmDialogListener() {
      @Override
      public void onPositive(BaseNiceDialog dialog) {
        // The dialog is dismissed first, then the login screen is started and the stored session
        // is cleared.
        dialog.dismiss();
        startActivity(LoginActivity.class);
        SPAppUtil.saveIsLogin(mContext,false);
        // An empty Login overwrites the saved user, so its earlier name, address and token are no
        // longer stored.
        SPAppUtil.saveUser(mContext,new Login());
        AppManager.getInstance().finishAllActivityExcept(LoginActivity.class);
      }

      @Override
      public void onNegative(BaseNiceDialog dialog) {
        dialog.dismiss();
      }
    });
  }
}
