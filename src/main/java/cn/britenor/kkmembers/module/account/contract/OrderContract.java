/*
 * Defines the order module as a view, a model and an abstract presenter, covering a paged order
 * list and posting an evaluation of an order. The list call returns BasePage directly, while
 * evaluate returns a BaseResponse. The view has a failure callback only for the list.
 */
package cn.britenor.kkmembers.module.account.contract;

import cn.britenor.kkmembers.base.BasePresenter;
import cn.britenor.kkmembers.base.IBaseModel;
import cn.britenor.kkmembers.base.IBaseView;
import cn.britenor.kkmembers.entity.account.GetOrder;
import cn.britenor.kkmembers.entity.base.BasePage;
import cn.britenor.kkmembers.entity.base.BaseResponse;

import io.reactivex.Observable;

public interface OrderContract {
    interface IOrderView extends IBaseView{
        /**
         * Paged result. Page and rows are passed through, not interpreted, in this
         * contract.
         */
        void showOrderSuccess(BasePage<GetOrder.RowsBean> result);
        void showOrderFail();
        /**
         * Takes a raw BaseResponse, so the payload type is not checked here.
         */
        void showEvaluateSuccess(BaseResponse result);
    }

    interface IOrderModel extends IBaseModel {
        Observable<BasePage<GetOrder.RowsBean>> getOrderList(String token, int page, int rows);
        /**
         * score is a String and photo a single String. token comes last here, while getOrderList
         * takes it first.
         */
        Observable<BaseResponse<Object>> evaluate(String orderId, String score, String content, String photo, String token);
    }

    abstract class OrderPresenter extends BasePresenter<IOrderModel, IOrderView> {
        public abstract void getOrderList(String token, int page, int rows);
        public abstract void evaluate(String orderId, String score, String content, String photo, String token);
    }
}
