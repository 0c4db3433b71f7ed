/*
 * Detail of one message with three read-only strings; time is kept as the server sent it, not
 * parsed.
 */
package cn.britenor.kkmembers.entity.home;

/**
 * message/getMessageInfo. content is HTML.
 */
public class GetSystemMessageInfo {

    private String title;
    private String time;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getTime() {
        return time;
    }

    public String getContent() {
        return content;
    }
}
