/*
 * Star-ranking payload. DataBean holds three StartBean lists (this month, past and year) and an
 * introduce string. StartBean is Serializable, so one entry can be put whole into an Intent or
 * Bundle.
 */
package cn.britenor.kkmembers.entity.home;

import java.io.Serializable;
import java.util.List;

/**
 * littleStar/list.
 */
public class GetKKStart {

    public static class DataBean {

        /**
         * Each of the three lists is null when the response omits it.
         */
        private List<StartBean> thisMonth;
        private List<StartBean> past;
        private List<StartBean> year;
        private String introduce;

        public List<StartBean> getThisMonth() {
            return thisMonth;
        }

        public List<StartBean> getPast() {
            return past;
        }

        public List<StartBean> getYear() {
            return year;
        }

        public String getIntroduce() {
            return introduce;
        }

        /**
         * Holds id, name and cover only.
         */
        public static class StartBean implements Serializable {

            private int id;
            private String name;
            private String cover;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getCover() {
                return cover;
            }
        }
    }
}
