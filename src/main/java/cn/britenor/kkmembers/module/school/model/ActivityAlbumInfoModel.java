/*
 * Fetches the details of one activity album. It gets the school home API from the shared Retrofit
 * factory and returns the response Observable without subscribing to it, so the presenter chooses
 * the threading and lifecycle binding.
 */
package cn.britenor.kkmembers.module.school.model;

import cn.britenor.kkmembers.api.SchoolHomeApi;
import cn.britenor.kkmembers.entity.base.BaseResponse;
import cn.britenor.kkmembers.entity.school.ActivityAlbumInfo;
import cn.britenor.kkmembers.http.RetrofitFactory;
import cn.britenor.kkmembers.module.school.contract.ActivityAlbumInfoContract;

import io.reactivex.Observable;

public class ActivityAlbumInfoModel implements ActivityAlbumInfoContract.IActivityALbumInfoModel {

    /**
     * Returns a new stateless model on each call; no instance is cached.
     */
    public static ActivityAlbumInfoModel newInstance(){
        return new ActivityAlbumInfoModel();
    }

    @Override
    public Observable<BaseResponse<ActivityAlbumInfo>> albumInfo(String token, int albumId, int isDefault) {
        return RetrofitFactory.getInstance()
                .createApi(SchoolHomeApi.class)
                .albumInfo(token, albumId, isDefault);
    }
}
