/*
 * Fetches the calendar travel entries for one date from the school home API and returns the
 * Observable unsubscribed, so the presenter controls when the request runs and on which threads.
 */
package cn.britenor.kkmembers.module.school.model;

import cn.britenor.kkmembers.api.SchoolHomeApi;
import cn.britenor.kkmembers.entity.base.BaseResponse;
import cn.britenor.kkmembers.entity.home.GetAppTravel;
import cn.britenor.kkmembers.http.RetrofitFactory;
import cn.britenor.kkmembers.module.school.contract.CalendarContract;

import io.reactivex.Observable;

public class CalendarModel implements CalendarContract.ICalendarModel {

    /**
     * Each call gives a new, stateless model.
     */
    public static CalendarModel newInstance(){
        return new CalendarModel();
    }

    /**
     * date is forwarded as a raw string; no parsing or format check happens here.
     */
    @Override
    public Observable<BaseResponse<GetAppTravel>> getAppTravelList(String token, String date) {
        // Only the token and date are sent; this request has no page or school id.
        return RetrofitFactory.getInstance()
                .createApi(SchoolHomeApi.class)
                .getAppTravelList(token, date);
    }
}
