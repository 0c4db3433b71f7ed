package cn.sharesdk.framework;

/** Stand-in for ShareSDK: hands out platforms that share nothing (see Platform). */
public class ShareSDK {
    public static Platform getPlatform(String name) {
        return new Platform(name);
    }
}
