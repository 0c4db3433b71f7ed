/*
 * One announcement row, filled only by parsing; time stays a server string, and id reads 0 when
 * its key is missing.
 */
package cn.britenor.kkmembers.entity.school;

/**
 * school/announcementaList item; name is the author.
 */
public class GetAnnouncement {

    private int id;
    private String title;
    private String name;
    private String time;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getName() {
        return name;
    }

    public String getTime() {
        return time;
    }
}
