/*
 * Travel-list payload. Each ListBean holds a title and a create_time string, kept exactly as
 * received, with no date parsing.
 */
package cn.britenor.kkmembers.entity.home;

import java.util.List;

/**
 * school/getAppTravelList.
 */
public class GetAppTravel {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String create_time;
        private String title;

        public String getCreate_time() {
            return create_time;
        }

        public String getTitle() {
            return title;
        }
    }
}
