package cn.britenor.kkmembers.module.home.model;

import cn.britenor.kkmembers.api.HomeApi;
import cn.britenor.kkmembers.entity.base.BaseResponse;
import cn.britenor.kkmembers.entity.home.GetInterest;
import cn.britenor.kkmembers.http.RetrofitFactory;
import cn.britenor.kkmembers.module.home.contract.InterestDetailContract;

import io.reactivex.Observable;

public class InterestDetailModel implements InterestDetailContract.IInterestDetailModel {
    public static InterestDetailModel newInstance() {
        return new InterestDetailModel();
    }

    /**
     * Fetches one interest record by interestId with no check on the id; a fresh HomeApi is obtained
     * on every call.
     */
    @Override
    public Observable<BaseResponse<GetInterest>> getInterest(int interestId) {
        return RetrofitFactory.getInstance()
                .createApi(HomeApi.class)
                .getInterest(interestId);
    }


}
