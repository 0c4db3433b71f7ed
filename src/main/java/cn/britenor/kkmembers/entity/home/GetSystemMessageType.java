package cn.britenor.kkmembers.entity.home;

/**
 * message/messageTypeList item; id is the type sent to messageList.
 */
public class GetSystemMessageType {

    private int id;
    private String type_name;

    public int getId() {
        return id;
    }

    public String getType_name() {
        return type_name;
    }
}
