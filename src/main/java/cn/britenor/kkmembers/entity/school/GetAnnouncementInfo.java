/*
 * Detail of one announcement; the three fields have no setters, so only parsing fills them.
 */
package cn.britenor.kkmembers.entity.school;

/**
 * school/announcementaInfo. content is HTML.
 */
public class GetAnnouncementInfo {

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
