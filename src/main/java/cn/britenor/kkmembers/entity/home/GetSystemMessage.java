/*
 * One row of the message list, filled only by parsing; create_time stays the server's string and
 * is never turned into a date here.
 */
package cn.britenor.kkmembers.entity.home;

/**
 * message/messageList item.
 */
public class GetSystemMessage {

    private int id;
    private String title;
    private String author;
    private String create_time;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getAuthor() {
        return author;
    }

    public String getCreate_time() {
        return create_time;
    }
}
