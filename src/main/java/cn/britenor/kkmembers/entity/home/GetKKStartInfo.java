/*
 * Detail for one star: a come_from string, a praise count, and an isPraise flag read through
 * isIsPraise.
 */
package cn.britenor.kkmembers.entity.home;

/**
 * littleStar/getInfo.
 */
public class GetKKStartInfo {

    public static class DataBean {

        private String come_from;
        private int praise;
        private boolean isPraise;

        public String getCome_from() {
            return come_from;
        }

        public int getPraise() {
            return praise;
        }

        /**
         * The boolean defaults to false when the key is absent.
         */
        public boolean isIsPraise() {
            return isPraise;
        }
    }
}
