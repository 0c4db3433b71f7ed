/*
 * One activity-list entry, holding an id, a title and a cover string, exposed read-only through
 * getters.
 */
package cn.britenor.kkmembers.entity.home;

/**
 * education/activityList item.
 */
public class GetActivity {

    private int id;
    private String title;
    private String cover;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getCover() {
        return cover;
    }
}
