/*
 * Fetches the detail of one announcement by its id. It returns the school home API's Observable
 * unsubscribed, so threading and lifecycle stay with the caller.
 */
package cn.britenor.kkmembers.module.school.model;

import cn.britenor.kkmembers.api.SchoolHomeApi;
import cn.britenor.kkmembers.entity.base.BaseResponse;
import cn.britenor.kkmembers.entity.school.GetAnnouncementInfo;
import cn.britenor.kkmembers.http.RetrofitFactory;
import cn.britenor.kkmembers.module.school.contract.AnnouncementDetailContract;

import io.reactivex.Observable;

public class AnnouncementDetailModel implements AnnouncementDetailContract.IAnnouncementDetailModel{

    /**
     * Returns a new stateless instance on each call.
     */
    public static AnnouncementDetailModel newInstance(){
        return new AnnouncementDetailModel();
    }

    @Override
    public Observable<BaseResponse<GetAnnouncementInfo>> getAnnouncementInfo(String token, int announcementId) {
        return RetrofitFactory.getInstance()
                .createApi(SchoolHomeApi.class)
                .announcementaInfo(token, announcementId);
    }
}
