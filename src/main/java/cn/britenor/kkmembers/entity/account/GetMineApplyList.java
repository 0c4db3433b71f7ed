/*
 * Holds the application-list response. DataBean wraps a list of ListBean rows, each a read-only
 * record of one submitted application. There are no setters, so values arrive only through
 * deserialization. Int fields missing from the JSON stay 0; by the existing codes, a row with no
 * join_type reads as a shop application and one with no audit_status reads as pending.
 */
package cn.britenor.kkmembers.entity.account;

import java.util.List;

/**
 * joinIn/applyList.
 */
public class GetMineApplyList {

    /**
     * Payload object. Its list is null when the response has no list key.
     */
    public static class DataBean {

        private List<ListBean> list;

        /**
         * Returns the stored list itself, not a copy, so changes made through it affect this bean.
         */
        public List<ListBean> getList() {
            return list;
        }

        /**
         * One application. join_type 1 franchise, else shop; audit_status 0 pending, 1 doing, 2 done.
         */
        public static class ListBean {

            /**
             * name and shop_name are separate fields; each can be null on its own.
             */
            private String name;
            private String shop_name;
            private String area;
            private String address;
            /**
             * Compared as a raw int, with the meaning given in the class comment above.
             */
            private int join_type;
            private String message;
            private String near;
            private int status;
            /**
             * enclosure and cover are plain strings, kept exactly as the server sends them.
             */
            private String enclosure;
            private String cover;
            /**
             * type and status are raw ints; nothing here maps them to names.
             */
            private int type;
            private String business_license_name;
            /**
             * term is stored as text, never parsed into a date or a number.
             */
            private String term;
            private String legal_person;
            private int audit_status;

            public String getName() {
                return name;
            }

            public String getShop_name() {
                return shop_name;
            }

            public String getArea() {
                return area;
            }

            public String getAddress() {
                return address;
            }

            public int getJoin_type() {
                return join_type;
            }

            public String getMessage() {
                return message;
            }

            public String getNear() {
                return near;
            }

            public int getStatus() {
                return status;
            }

            public String getEnclosure() {
                return enclosure;
            }

            public String getCover() {
                return cover;
            }

            public int getType() {
                return type;
            }

            public String getBusiness_license_name() {
                return business_license_name;
            }

            public String getTerm() {
                return term;
            }

            public String getLegal_person() {
                return legal_person;
            }

            public int getAudit_status() {
                return audit_status;
            }
        }
    }
}
