/*
 * Loads the calendar travel entries for one date and shows them in the view. The model's request
 * is scheduled through RxScheduler and tied to the view's lifecycle, with a loading dialog shown
 * around it. There is no onError override, so a failed load makes no failure call to the view from
 * here.
 */
package cn.britenor.kkmembers.module.school.presenter;

import cn.britenor.kkmembers.entity.base.BaseObserver;
import cn.britenor.kkmembers.entity.home.GetAppTravel;
import cn.britenor.kkmembers.module.school.contract.CalendarContract;
import cn.britenor.kkmembers.module.school.model.CalendarModel;
import cn.britenor.kkmembers.rx.RxScheduler;

/**
 * Loads calendar entries for a date and passes their list to the view.
 */
public class CalendarPresenter extends CalendarContract.CalendarPresenter{

    /**
     * Returns a new presenter on each call.
     */
    public static CalendarPresenter newInstance(){
        return new CalendarPresenter();
    }

    @Override
    public CalendarContract.ICalendarModel getModel() {
        return CalendarModel.newInstance();
    }

    @Override
    public void onStart() {

    }

    @Override
    public void getAppTravelList(String token, String date) {
        // When the model or the view is missing, nothing is requested and the view hears nothing
        // back.
        if (mIModel != null && mIView != null){
            // The scheduling transform is applied before bindToLife, and the subscription is not
            // kept.
            mIModel.getAppTravelList(token, date)
                    .compose(RxScheduler.rxSchedulerTransform())
                    .compose(mIView.bindToLife())
                    .subscribe(new BaseObserver<GetAppTravel>() {
                        @Override
                        protected void onStart() {
                            mIView.showLoadingDialog();
                        }

                        @Override
                        protected void onSuccess(GetAppTravel getAppTravel) throws Exception {
                            // Only the list is taken from the response, and any other fields of
                            // GetAppTravel are not used here.
                            mIView.showGetAppTravelListSuccess(getAppTravel.getList());
                        }

                        @Override
                        protected void onFinish() {
                            // The loading dialog is dismissed in this hook.
                            mIView.dismissLoadingDialog();
                        }
                    });
        }
    }
}
