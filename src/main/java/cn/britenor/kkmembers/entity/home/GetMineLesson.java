/*
 * Holds one page of lessons from the lesson endpoints. DataBean carries the rows plus a lastPage
 * flag that a pager can check before asking for more, and each ListBean row is Serializable so it
 * can go into an Intent or Bundle. Apart from setState, no field is written here, so values come
 * only from JSON parsing. With the default Gson converter each field name is its JSON key, which
 * is why package_name keeps its underscore and why renaming a field breaks the mapping.
 */
package cn.britenor.kkmembers.entity.home;

import java.io.Serializable;
import java.util.List;

/**
 * lesson/list, lesson/userLesson and lesson/recommend.
 */
public class GetMineLesson {

    public static class DataBean {

        private boolean lastPage;
        /**
         * Null, not empty, when the response has no list key, so check for null before iterating.
         */
        private List<ListBean> list;

        public boolean isLastPage() {
            return lastPage;
        }

        public List<ListBean> getList() {
            return list;
        }
    }

    /**
     * One lesson. state 0 not joined, 1 joined, 2 expired; term in days.
     */
    public static class ListBean implements Serializable {

        private int id;
        private String title;
        private String coverUrl;
        private String cover;
        private int state;
        private String term;
        private String buyTime;
        private String endTime;
        private String package_name;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getCoverUrl() {
            return coverUrl;
        }

        public String getCover() {
            return cover;
        }

        public int getState() {
            return state;
        }

        /**
         * The only setter in this file, so state is the one field a caller can change after
         * parsing; keep to the values 0, 1 and 2 listed above.
         */
        public void setState(int state) {
            this.state = state;
        }

        public String getTerm() {
            return term;
        }

        public String getBuyTime() {
            return buyTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getPackage_name() {
            return package_name;
        }
    }
}
