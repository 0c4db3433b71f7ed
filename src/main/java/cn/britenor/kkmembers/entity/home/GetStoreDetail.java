/*
 * Holds the detail of one store, shared by several store kinds; the outer class only scopes
 * DataBean. No field has a setter, so a missing key leaves its String null and score 0. To build
 * banner images, a caller splits banner on commas and joins static_url with each part, e.g.
 * "a.jpg,b.jpg" gives two images.
 */
package cn.britenor.kkmembers.entity.home;

/**
 * Store detail (cooperationShop, parentingPlay, parentingInteraction, memberCoupon).
 */
public class GetStoreDetail {

    /**
     * photo is a phone number; banner is comma-separated paths relative to static_url; score 0..5.
     */
    public static class DataBean {

        private String name;
        private String address;
        private String coupon;
        private String introduce;
        private int score;
        private String photo;
        private String banner;
        private String static_url;

        public String getName() {
            return name;
        }

        public String getAddress() {
            return address;
        }

        public String getCoupon() {
            return coupon;
        }

        public String getIntroduce() {
            return introduce;
        }

        public int getScore() {
            return score;
        }

        public String getPhoto() {
            return photo;
        }

        public String getBanner() {
            return banner;
        }

        public String getStatic_url() {
            return static_url;
        }
    }
}
