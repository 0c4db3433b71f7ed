/*
 * Lesson detail holder. DataBean carries cover, title, introduce and price.
 */
package cn.britenor.kkmembers.entity.home;

/**
 * lesson/getInfo.
 */
public class GetLessonInfo {

    /**
     * introduce is HTML.
     */
    public static class DataBean {

        private String cover;
        private String introduce;
        private String title;
        /**
         * price is kept as text, so no numeric parsing or rounding happens here.
         */
        private String price;

        public String getCover() {
            return cover;
        }

        public String getIntroduce() {
            return introduce;
        }

        public String getTitle() {
            return title;
        }

        public String getPrice() {
            return price;
        }
    }
}
