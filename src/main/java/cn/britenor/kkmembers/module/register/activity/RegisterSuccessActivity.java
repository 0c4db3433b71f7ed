/*
 * Shows the registration-success screen, with a background image loaded through Glide and a button
 * that opens the login screen.
 */
package cn.britenor.kkmembers.module.register.activity;

import android.os.Bundle;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.britenor.kkmembers.R;
import cn.britenor.kkmembers.base.BaseActivity;
import cn.britenor.kkmembers.module.account.activity.LoginActivity;

import com.bumptech.glide.Glide;

/**
 * Describe：注册成功
 */
public class RegisterSuccessActivity extends BaseActivity {
    @BindView(R.id.iv_register_success)
    ImageView bg;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register_success;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        // Glide decodes the mipmap and sizes it to bg off the main thread, so setting the image
        // does not block the UI.
        Glide.with(this).load(R.mipmap.kk_succese_bg).into(bg);
    }


    @OnClick(R.id.tv_login_now)
    void loginNow(){
        // This activity is not finished here, so it stays on the back stack behind the login
        // screen.
        startActivity(LoginActivity.class);
    }
}
