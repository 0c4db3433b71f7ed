/*
 * Provides two discount requests through HomeApi. Neither takes parameters and both give a
 * GetDiscount response, so callers tell them apart only by which method they call.
 */
package cn.britenor.kkmembers.module.home.model;

import cn.britenor.kkmembers.api.HomeApi;
import cn.britenor.kkmembers.entity.base.BaseResponse;
import cn.britenor.kkmembers.entity.home.GetDiscount;
import cn.britenor.kkmembers.http.RetrofitFactory;
import cn.britenor.kkmembers.module.home.contract.MemberCouponContract;

import io.reactivex.Observable;

public class MemberCouponModel implements MemberCouponContract.IMemberCouponModel {
    public static MemberCouponModel newInstance() {
        return new MemberCouponModel();
    }


    @Override
    public Observable<BaseResponse<GetDiscount>> getDiscountList() {
        // Fetches the discount list with no paging or token.
        return RetrofitFactory.getInstance()
                .createApi(HomeApi.class)
                .getDiscountList();
    }

    @Override
    public Observable<BaseResponse<GetDiscount>> getKKStart() {
        // Uses the getKKStart endpoint but shares the GetDiscount result type with
        // getDiscountList.
        return RetrofitFactory.getInstance()
                .createApi(HomeApi.class)
                .getKKStart();
    }
}
