/*
 * Response shape shared by two list endpoints. DataBean pairs a header cover with a list of
 * StoreBean rows. StoreBean also implements Store, so its rows can be passed wherever that
 * interface is expected, including as shop coupons.
 */
package cn.britenor.kkmembers.entity.home;

import java.util.List;

/**
 * parentingPlay/list and parentingInteraction/list.
 */
public class GetHaveFunInfo {

    public static class DataBean {

        private String cover;
        /**
         * Null when the response has no list; the getter returns it without copying.
         */
        private List<StoreBean> list;

        public String getCover() {
            return cover;
        }

        public List<StoreBean> getList() {
            return list;
        }
    }

    /**
     * A store row, also a shop coupon of GetMemberCoupon. distance in metres; score 0..5.
     */
    public static class StoreBean implements Store {

        private int id;
        private String name;
        private String cover;
        private String address;
        /**
         * A double, so fractional distances survive without rounding.
         */
        private double distance;
        private String label;
        /**
         * The coupon text is a plain string, not a parsed amount.
         */
        private String coupon;
        /**
         * Kept as a whole number; half scores cannot be expressed.
         */
        private int score;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getCover() {
            return cover;
        }

        public String getAddress() {
            return address;
        }

        public double getDistance() {
            return distance;
        }

        public String getLabel() {
            return label;
        }

        public String getCoupon() {
            return coupon;
        }

        public int getScore() {
            return score;
        }
    }
}
