/*
 * Implements the order model on HomeApi rather than an account API. It passes the listing and
 * evaluation calls through RetrofitFactory without keeping any state.
 */
package cn.britenor.kkmembers.module.account.model;

import cn.britenor.kkmembers.api.HomeApi;
import cn.britenor.kkmembers.entity.account.GetOrder;
import cn.britenor.kkmembers.entity.base.BasePage;
import cn.britenor.kkmembers.entity.base.BaseResponse;
import cn.britenor.kkmembers.http.RetrofitFactory;
import cn.britenor.kkmembers.module.account.contract.OrderContract;

import io.reactivex.Observable;

public class OrderModel implements OrderContract.IOrderModel {

    public static OrderModel newInstance(){
        return new OrderModel();
    }

    @Override
    public Observable<BasePage<GetOrder.RowsBean>> getOrderList(String token, int page, int rows) {
        // No defaults or range checks here. Page and rows reach HomeApi as given.
        return RetrofitFactory.getInstance().createApi(HomeApi.class).getOrderList(token,page,rows);
    }

    @Override
    public Observable<BaseResponse<Object>> evaluate(String orderId, String score, String content, String photo, String token) {
        // The arguments keep the contract's order, with token last, when passed to
        // HomeApi.evaluate.
        return RetrofitFactory.getInstance().createApi(HomeApi.class).evaluate(orderId,score,content,photo,token);
    }
}
