package cn.britenor.kkmembers.entity.home;

/**
 * systemMessage/list rows (page returned bare as BasePage).
 */
public class GetMineSysMsgInfo {

    public static class RowsBean {

        private String content;

        public String getContent() {
            return content;
        }
    }
}
