package cn.britenor.kkmembers.util;

/**
 * 描述：WebView工具类
 */
public class WebviewUtil {

    /**
     * Wraps an html fragment into a full document that fits the screen width. Images are left
     * as they are; callers restyle "<img" themselves.
     */
    public static String getHtmlData(String bodyHtml) {
        return "<html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\">"
                + "<style>body{margin:0;padding:8px;word-wrap:break-word;}</style></head><body>"
                + (bodyHtml == null ? "" : bodyHtml) + "</body></html>";
    }
}
