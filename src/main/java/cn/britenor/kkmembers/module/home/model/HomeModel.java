/*
 * Requests the main page data for a position by passing coordinates to HomeApi, with no state
 * kept.
 */
package cn.britenor.kkmembers.module.home.model;

import cn.britenor.kkmembers.api.HomeApi;
import cn.britenor.kkmembers.entity.base.BaseResponse;
import cn.britenor.kkmembers.entity.home.GetMainPage;
import cn.britenor.kkmembers.http.RetrofitFactory;
import cn.britenor.kkmembers.module.home.contract.HomeContract;

import io.reactivex.Observable;

/**
 * 类别介绍：首页逻辑实现类
 */

public class HomeModel implements HomeContract.IHomeModel {

    public static HomeModel newInstance(){
        return new HomeModel();
    }

    @Override
    public Observable<BaseResponse<GetMainPage>> getMainPage(float longitude, float latitude) {
        // The arguments keep the order longitude then latitude, matching getMainPage's parameters;
        // swapping them at the call site would request a different location.
        return RetrofitFactory.getInstance()
                .createApi(HomeApi.class)
                .getMainPage(longitude,latitude);
    }
}
