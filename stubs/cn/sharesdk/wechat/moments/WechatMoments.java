package cn.sharesdk.wechat.moments;

/** Stand-in for ShareSDK's WeChat moments platform: only its name. */
public class WechatMoments {
    public static final String NAME = "WechatMoments";
}
