/*
 * Payment data returned when a lesson is bought. DataBean holds either the single Alipay order
 * string or the WeChat fields, and a caller reads whichever set matches the chosen channel.
 */
package cn.britenor.kkmembers.entity.school;

/**
 * lesson/buy.
 */
public class GetCreateOrder {

    /**
     * orderStr for Alipay; prepayid, noncestr, timestamp, signKey for WeChat.
     */
    public static class DataBean {

        private String orderStr;
        private String prepayid;
        private String noncestr;
        /**
         * A String, not a number, so no numeric conversion happens here.
         */
        private String timestamp;
        private String signKey;

        public String getOrderStr() {
            return orderStr;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getSignKey() {
            return signKey;
        }
    }
}
