/*
 * Requests one page of a school's activity albums from the school home API, which it gets from the
 * shared Retrofit factory. It returns the Observable without subscribing, so the calling presenter
 * chooses the scheduling and lifecycle handling.
 */
package cn.britenor.kkmembers.module.school.model;

import cn.britenor.kkmembers.api.SchoolHomeApi;
import cn.britenor.kkmembers.entity.base.BasePage;
import cn.britenor.kkmembers.entity.base.BaseResponse;
import cn.britenor.kkmembers.entity.school.ActivityAlbum;
import cn.britenor.kkmembers.http.RetrofitFactory;
import cn.britenor.kkmembers.module.school.contract.ActivityAlbumContract;

import io.reactivex.Observable;

public class ActivityAlbumModel implements ActivityAlbumContract.IActivityAlbumModel{

    /**
     * Builds a fresh instance on every call; the model keeps no fields, so any instance behaves
     * the same.
     */
    public static ActivityAlbumModel newInstance(){
        return new ActivityAlbumModel();
    }

    /**
     * Arguments pass through unchanged; no check is made here on an empty or null school id.
     */
    @Override
    public Observable<BaseResponse<BasePage<ActivityAlbum>>> listAlbum(String token, int page, String schoolId) {
        // createApi is called on every request, and nothing from it is kept in a field.
        return RetrofitFactory.getInstance()
                .createApi(SchoolHomeApi.class)
                .listAlbum(token, page, schoolId);
    }
}
