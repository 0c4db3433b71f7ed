/*
 * Container for empty marker events; SMS carries no data.
 */
package cn.britenor.kkmembers.event;

public class SchoolEvent {

    /**
     * 刷新短信聊天
     */
    public static class SMS {
        public SMS() {
        }
    }

}
