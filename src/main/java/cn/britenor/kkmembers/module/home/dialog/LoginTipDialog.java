/*
 * Shows a centred prompt asking the user to log in: tv_login starts LoginActivity from the stored
 * context and then dismisses, while iv_close only dismisses. As in the other dialogs here, the
 * context must be an Activity, because onStart casts it to size the window.
 */
package cn.britenor.kkmembers.module.home.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Display;
import android.view.Gravity;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.britenor.kkmembers.R;
import cn.britenor.kkmembers.module.account.activity.LoginActivity;

public class LoginTipDialog extends Dialog {
    private Context mContext;

    public LoginTipDialog(@NonNull Context context) {
        super(context, R.style.common_dialog);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_login_tip);
        ButterKnife.bind(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        Display d = ((Activity) mContext).getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams p = getWindow().getAttributes(); // 获取对话框当前的参数值
        p.gravity = Gravity.CENTER;
        // For example, a 1080 px wide screen gives an 864 px dialog.
        p.width = (int) (d.getWidth() * 0.8); // 宽度设置为屏幕的0.8
        getWindow().setAttributes(p);
    }

    @OnClick(R.id.tv_login)
    public void onLogin() {
        // The login screen is started before dismiss, so the prompt closes as that screen opens.
        mContext.startActivity(new Intent(mContext, LoginActivity.class));
        dismiss();
    }

    @OnClick(R.id.iv_close)
    public void onClose() {
        dismiss();
    }
}
