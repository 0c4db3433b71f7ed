/*
 * Requests one page of announcements, filtered by a date string and a school id, from the school
 * home API. It returns the Observable without subscribing, so the presenter owns the scheduling,
 * lifecycle binding and result handling.
 */
package cn.britenor.kkmembers.module.school.model;

import cn.britenor.kkmembers.api.SchoolHomeApi;
import cn.britenor.kkmembers.entity.base.BasePage;
import cn.britenor.kkmembers.entity.base.BaseResponse;
import cn.britenor.kkmembers.entity.school.GetAnnouncement;
import cn.britenor.kkmembers.http.RetrofitFactory;
import cn.britenor.kkmembers.module.school.contract.AnnouncementContract;

import io.reactivex.Observable;

public class AnnouncementModel implements AnnouncementContract.IAnnouncementModel {

    /**
     * Returns a new instance on each call; the class holds no state that calls could share.
     */
    public static AnnouncementModel  newInstance(){
        return new AnnouncementModel();
    }

    /**
     * date is a String while page is an int, matching announcementaList; all four values
     * pass through unchecked.
     */
    @Override
    public Observable<BaseResponse<BasePage<GetAnnouncement>>> getAnnouncementList(String token, String date, int page, String schoolId) {
        // The API is looked up through the factory on every call, and the argument order token,
        // date, page, schoolId is kept as it is.
        return RetrofitFactory.getInstance()
                .createApi(SchoolHomeApi.class)
                .announcementaList(token, date, page, schoolId);
    }
}
