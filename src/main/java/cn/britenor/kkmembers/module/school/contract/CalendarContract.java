/*
 * Defines the travel list for one date. The model returns a whole GetAppTravel, while the view is
 * given only its list of ListBean entries.
 */
package cn.britenor.kkmembers.module.school.contract;

import cn.britenor.kkmembers.base.BasePresenter;
import cn.britenor.kkmembers.base.IBaseModel;
import cn.britenor.kkmembers.base.IBaseView;
import cn.britenor.kkmembers.entity.base.BaseResponse;
import cn.britenor.kkmembers.entity.home.GetAppTravel;

import io.reactivex.Observable;

import java.util.List;

public interface CalendarContract {
    interface ICalendarView extends IBaseView {
        /**
         * There is no failure callback, so only the success path reaches the view.
         */
        void showGetAppTravelListSuccess(List<GetAppTravel.ListBean> data);
    }

    interface ICalendarModel extends IBaseModel {
        Observable<BaseResponse<GetAppTravel>> getAppTravelList(String token, String date);
    }

    public abstract class CalendarPresenter extends BasePresenter<ICalendarModel, ICalendarView> {
        public abstract void getAppTravelList(String token, String date);
    }
}
