/*
 * Declares the types for loading one activity's details. The model wraps GetActivityInfo in a
 * BaseResponse inside an Observable, the view has a success and a failure callback, and the
 * presenter binds both interfaces through BasePresenter's type parameters.
 */
package cn.britenor.kkmembers.module.home.contract;

import cn.britenor.kkmembers.base.BasePresenter;
import cn.britenor.kkmembers.base.IBaseModel;
import cn.britenor.kkmembers.base.IBaseView;
import cn.britenor.kkmembers.entity.base.BaseResponse;
import cn.britenor.kkmembers.entity.home.GetActivityInfo;

import io.reactivex.Observable;

/**
 * Contract for one activity's details. The request is keyed by an int activityId.
 */
public interface ActivityInfoContract {
    interface IActivityInfoView extends IBaseView{
        /**
         * Carries refresh and load-more flags even though the result is a single object, matching
         * the list contract's callback shape.
         */
        void showGetActivityInfoSuccess(GetActivityInfo getActivityInfo, boolean isLoadRefresh, boolean isLoadMore);
        void showGetActivityInfoFailed();
    }
    interface IActivityInfoModel extends IBaseModel{
        Observable<BaseResponse<GetActivityInfo>> getActivityInfo(int activityId);
    }
    abstract class ActivityInfoPresenter extends BasePresenter<IActivityInfoModel,IActivityInfoView>{
        /**
         * Returns void, so results reach the view through its callbacks.
         */
        public abstract void getActivityInfo(int activityId);
    }
}
