/*
 * Experience-lesson page: a cover plus lesson rows. ListBean adds no fields, so each row has
 * exactly the fields it inherits.
 */
package cn.britenor.kkmembers.entity.home;

import java.util.List;

/**
 * lesson/experience.
 */
public class GetLessonExperience {

    private String cover;
    /**
     * Null when the response has no list.
     */
    private List<ListBean> list;

    public String getCover() {
        return cover;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean extends GetMineLesson.ListBean {
    }
}
