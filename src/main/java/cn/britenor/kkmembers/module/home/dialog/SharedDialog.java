/*
 * Shows a share sheet along the bottom of the screen that slides in with the AnimUp style and
 * fills the screen width. Each tap is routed by view id through onViewClicked. The two Wechat
 * entries call shared() with that platform's name, and cancel dismisses the sheet. shared() builds
 * fixed title, text, link and an asset image into ShareSDK share parameters, then hands them to
 * the named platform.
 */
package cn.britenor.kkmembers.module.home.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.britenor.kkmembers.R;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

public class SharedDialog extends Dialog {
    private Context mContext;

    public SharedDialog(@NonNull Context context) {
        super(context, R.style.common_dialog);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The animation is set on the window attributes before the content is set, so it is in
        // place when the dialog first shows.
        getWindow().getAttributes().windowAnimations = R.style.AnimUp;
        setContentView(R.layout.dialog_shared);
        ButterKnife.bind(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        Display d = ((Activity) mContext).getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams p = getWindow().getAttributes(); // 获取对话框当前的参数值
        // BOTTOM gravity with the full display width places the sheet edge to edge along the
        // bottom of the screen.
        p.gravity = Gravity.BOTTOM;
        p.width = d.getWidth(); // 宽度设置为屏幕宽度
        getWindow().setAttributes(p);
    }

    @OnClick({R.id.ll_wechat_friend,
            R.id.ll_wechat_moment,
            R.id.ll_qq,
            R.id.ll_qzone,
            R.id.ll_weibo,
            R.id.tv_cancel})
    public void onViewClicked(View view) {
        // One handler serves all six bound ids; the id chooses the platform name passed to
        // shared().
        switch (view.getId()) {
            case R.id.ll_wechat_friend:
                shared(Wechat.NAME);
                break;
            case R.id.ll_wechat_moment:
                shared(WechatMoments.NAME);
                break;
            case R.id.ll_qq:
                break;
            case R.id.ll_qzone:
                break;
            case R.id.ll_weibo:
                break;
            case R.id.tv_cancel:
                dismiss();
                break;
        }
    }

    private void shared(String platFormName) {
        // The image is read from assets on every share, and if opening fails the null bitmap is
        // still passed on as image data.
        Bitmap bitmap = getImageFromAssetsFile("kkStart.png");
        Platform.ShareParams shareParams = new Platform.ShareParams();
        // 标题
        shareParams.setTitle("KK小明星邀您点赞");
        // 分享文本
        shareParams.setText("为你喜欢的KK小明星加油点赞吧！");
        shareParams.setUrl("http://www.starvote.example/api/littleStar/html");
        shareParams.setImageData(bitmap);
        shareParams.setShareType(4);

        // The platform is looked up by the name the click handler chose, so one method serves both
        // Wechat entries.
        Platform weChat = ShareSDK.getPlatform(platFormName);
        weChat.SSOSetting(false);
        weChat.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i,
                HashMap<String, Object> hashMap) {
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
            }

            @Override
            public void onCancel(Platform platform, int i) {
            }
        });
        weChat.share(shareParams);
    }

    /**
     * 从Assets中读取图片
     */
    private Bitmap getImageFromAssetsFile(String fileName) {
        // Returns null when the asset cannot be opened, and decodeStream also gives null for data
        // it cannot decode.
        Bitmap image = null;
        AssetManager am = getContext().getResources().getAssets();
        try {
            InputStream is = am.open(fileName);
            image = BitmapFactory.decodeStream(is);
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return image;
    }

}
