/*
 * Loads the details of a single activity by id through HomeApi, holding no state of its own.
 */
package cn.britenor.kkmembers.module.home.model;

import cn.britenor.kkmembers.api.HomeApi;
import cn.britenor.kkmembers.entity.base.BaseResponse;
import cn.britenor.kkmembers.entity.home.GetActivityInfo;
import cn.britenor.kkmembers.http.RetrofitFactory;
import cn.britenor.kkmembers.module.home.contract.ActivityInfoContract;

import io.reactivex.Observable;

public class ActivityInfoModel implements ActivityInfoContract.IActivityInfoModel {

    /**
     * Each call builds a new model, which is cheap because the class has no fields.
     */
    public static ActivityInfoModel newInstance() {
        return new ActivityInfoModel();
    }

    @Override
    public Observable<BaseResponse<GetActivityInfo>> getActivityInfo(int id) {
        // id is handed to activityInfo as is, and the Observable is returned without change.
        return RetrofitFactory.getInstance()
                .createApi(HomeApi.class)
                .activityInfo(id);
    }

}
