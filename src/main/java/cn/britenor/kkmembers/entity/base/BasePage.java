package cn.britenor.kkmembers.entity.base;

import java.util.List;

/**
 * One page of items, in two shapes. Inside a BaseResponse: list, refresh, canLoadMore. Returned
 * bare (order/list, systemMessage/list): code and msg (inherited), rows and total (page count).
 */
public class BasePage<T> extends BaseResponse<Object> {

    private List<T> list;
    private boolean refresh;
    private boolean canLoadMore;
    private List<T> rows;
    private int total;

    public List<T> getList() {
        return list;
    }

    public boolean isRefresh() {
        return refresh;
    }

    public boolean isCanLoadMore() {
        return canLoadMore;
    }

    public List<T> getRows() {
        return rows;
    }

    public int getTotal() {
        return total;
    }
}
