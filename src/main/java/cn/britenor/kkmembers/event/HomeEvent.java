/*
 * Empty marker events; BaseObserver posts Token when a token expires.
 */
package cn.britenor.kkmembers.event;

public class HomeEvent {

    public static class Token{//Token过期
    }

    /**
     * 刷新商家互动页面
     */
    public static class Interaction{
    }
}
