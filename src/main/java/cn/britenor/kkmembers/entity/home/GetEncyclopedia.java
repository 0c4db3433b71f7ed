/*
 * One encyclopedia list row: id, cover, title, author and create_time. Every value is kept as
 * received; create_time stays text and is never parsed here.
 */
package cn.britenor.kkmembers.entity.home;

/**
 * education/encyclopediaList item.
 */
public class GetEncyclopedia {

    private int id;
    private String cover;
    private String create_time;
    private String title;
    private String author;

    public int getId() {
        return id;
    }

    public String getCover() {
        return cover;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getTitle() {
        return title;
    }

    public String getAuthor() {
        return author;
    }
}
