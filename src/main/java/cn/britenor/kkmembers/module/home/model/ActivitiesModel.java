/*
 * Fetches pages of activities for the activity screen by passing each request to the HomeApi
 * obtained from RetrofitFactory. The model has no fields, so one instance can serve repeated
 * calls.
 */
package cn.britenor.kkmembers.module.home.model;

import cn.britenor.kkmembers.api.HomeApi;
import cn.britenor.kkmembers.entity.base.BasePage;
import cn.britenor.kkmembers.entity.base.BaseResponse;
import cn.britenor.kkmembers.entity.home.GetActivity;
import cn.britenor.kkmembers.http.RetrofitFactory;
import cn.britenor.kkmembers.module.home.contract.ActivitiesContract;

import io.reactivex.Observable;

/**
 * 类别介绍：活动页面逻辑层实现类
 */

public class ActivitiesModel implements ActivitiesContract.IActivitiesModel {

    public static ActivitiesModel newInstance() {
        return new ActivitiesModel();
    }

    @Override
    public Observable<BaseResponse<BasePage<GetActivity>>> getActivityList(int pageno) {
        // pageno is passed to activityList unchanged, and no bounds check is made here.
        return RetrofitFactory.getInstance()
                .createApi(HomeApi.class)
                .activityList(pageno);
    }

}
