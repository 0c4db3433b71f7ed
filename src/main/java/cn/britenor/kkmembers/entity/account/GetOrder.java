package cn.britenor.kkmembers.entity.account;

/**
 * order/list rows (page returned bare as BasePage).
 */
public class GetOrder {

    /**
     * One order. state 0 unpaid, 1 payment failed, 2 done; is_evaluate 0 shows the evaluate button.
     */
    public static class RowsBean {

        private int id;
        private String title;
        private String createTime;
        private String price;
        private int state;
        private int is_evaluate;
        private String cover;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getPrice() {
            return price;
        }

        public int getState() {
            return state;
        }

        public int getIs_evaluate() {
            return is_evaluate;
        }

        public String getCover() {
            return cover;
        }
    }
}
