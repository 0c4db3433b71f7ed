/*
 * One contact in the message list: the other person's avatar and name with message text and its
 * time, all read-only. user_id is the only numeric field and reads 0 when absent.
 */
package cn.britenor.kkmembers.entity.school;

/**
 * leaveMessage/getContactPeoplePage item.
 */
public class GetContactPeople {

    private String headimgurl;
    private String name;
    private String message_content;
    private String create_time;
    private int user_id;

    public String getHeadimgurl() {
        return headimgurl;
    }

    public String getName() {
        return name;
    }

    public String getMessage_content() {
        return message_content;
    }

    public String getCreate_time() {
        return create_time;
    }

    public int getUser_id() {
        return user_id;
    }
}
