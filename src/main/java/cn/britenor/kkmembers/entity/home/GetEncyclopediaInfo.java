/*
 * Detail of one encyclopedia entry. Getters return the stored cover, title, time, author and
 * content unchanged, so any missing key reads as null.
 */
package cn.britenor.kkmembers.entity.home;

/**
 * education/getEncyclopediaInfo. content is HTML.
 */
public class GetEncyclopediaInfo {

    private String cover;
    private String title;
    private String time;
    private String author;
    private String content;

    public String getCover() {
        return cover;
    }

    public String getTitle() {
        return title;
    }

    public String getTime() {
        return time;
    }

    public String getAuthor() {
        return author;
    }

    public String getContent() {
        return content;
    }
}
