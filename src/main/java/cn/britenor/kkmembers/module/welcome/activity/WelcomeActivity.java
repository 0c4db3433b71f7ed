/*
 * Splash screen that fades in its content, requests the app's core permissions, and then opens
 * HomeActivity. initView makes the status bar transparent, starts the permission request and
 * attaches the fade animation to the root container. Navigation is triggered only from the
 * permission result callback. It runs whether or not every permission was granted, after a
 * two-second delay, and this activity then finishes.
 */
package cn.britenor.kkmembers.module.welcome.activity;

import android.Manifest;
import android.os.Bundle;
import android.os.Handler;
import android.view.animation.AlphaAnimation;
import android.widget.RelativeLayout;

import butterknife.BindView;

import cn.britenor.kkmembers.R;
import cn.britenor.kkmembers.base.BaseActivity;
import cn.britenor.kkmembers.entity.login.Login;
import cn.britenor.kkmembers.module.home.activity.HomeActivity;
import cn.britenor.kkmembers.util.SPAppUtil;
import cn.britenor.kkmembers.util.StatusBarUtil;

import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

/**
 * 启动界面
 */

public class WelcomeActivity extends BaseActivity {

    /**
     * Root layout of the splash screen, bound by WelcomeActivity_ViewBinding and used as the
     * target of the fade-in.
     */
    @BindView(R.id.rl_container)
    RelativeLayout rl_container;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_welcome;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        StatusBarUtil.setTransparent(this);// 透明状态栏
        requestPermissions();

        // Fades the container from 30% opacity to full over 1500 ms.
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.3f, 1f);
        alphaAnimation.setDuration(1500);
        rl_container.setAnimation(alphaAnimation);
    }

    @Override
    protected void initData() {
        super.initData();

    }

    /**
     * 请求关乎软件核心逻辑的权限
     */
    private void requestPermissions() {
        // RxPermissions emits a single Boolean that is true only when every requested permission
        // is granted.
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions
                .request(Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.CAMERA,
                        Manifest.permission.ACCESS_COARSE_LOCATION)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean isGrand) throws Exception {
                        // A denial only shows a toast; the flow still continues to the home
                        // screen.
                        if (!isGrand) {
                            showToast("app未能获取全部相关权限");
                        }
                        // postDelayed takes milliseconds, so HomeActivity opens 2 s after the
                        // permission result arrives.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Bundle bundle = new Bundle();
                                // The school name and id from the stored user are added only when
                                // the saved state says the user is logged in; otherwise
                                // HomeActivity gets an empty bundle.
                                if (SPAppUtil.getIsLogin(WelcomeActivity.this)) {
                                    Login login = SPAppUtil.getUser(WelcomeActivity.this);
                                    bundle.putString(HomeActivity.INTENT_SCHOOL_NAME, login.getCurrentChildSchool());
                                    bundle.putString(HomeActivity.INTENT_SCHOOL_ID, login.getCurrentChildSchoolId());
                                }
                                startActivity(HomeActivity.class, bundle);
                                // Finishing removes the splash screen from the back stack, so
                                // pressing back from HomeActivity does not return here.
                                finish();
                            }
                        }, 2000);
                    }
                });
    }
}
