/*
 * One chat message. Unlike most list rows here it has setters, so a row can be built on the client
 * as well as parsed from the server.
 */
package cn.britenor.kkmembers.entity.school;

/**
 * leaveMessage/getChatPage item. type 1 is a message of the user (shown right).
 */
public class GetChat {

    private String create_time;
    /**
     * Any value other than 1 is a message from the other side, including 0 when the key is absent.
     */
    private int type;
    private String headimgurl;
    private String message_content;
    private String name;

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }

    public String getMessage_content() {
        return message_content;
    }

    public void setMessage_content(String message_content) {
        this.message_content = message_content;
    }

    /**
     * Write-only: there is no getName, so the sender name set here is never read back through this
     * class.
     */
    public void setName(String name) {
        this.name = name;
    }
}
