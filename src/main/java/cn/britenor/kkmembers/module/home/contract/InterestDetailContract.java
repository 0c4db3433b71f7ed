/*
 * Declares the types for fetching one interest item by int id. The model returns an Observable of
 * BaseResponse<GetInterest>, and the presenter, bound to model and view through BasePresenter,
 * exposes the same call.
 */
package cn.britenor.kkmembers.module.home.contract;

import cn.britenor.kkmembers.base.BasePresenter;
import cn.britenor.kkmembers.base.IBaseModel;
import cn.britenor.kkmembers.base.IBaseView;
import cn.britenor.kkmembers.entity.base.BaseResponse;
import cn.britenor.kkmembers.entity.home.GetInterest;

import io.reactivex.Observable;

public interface InterestDetailContract {
    interface IInterestDetailView extends IBaseView {
        /**
         * Only a success callback is declared for this view.
         */
        void showSuccess(GetInterest getInterest);
    }

    interface IInterestDetailModel extends IBaseModel {
        Observable<BaseResponse<GetInterest>> getInterest(int interestId);
    }

    abstract class InterestDetailPresenter extends BasePresenter<IInterestDetailModel, IInterestDetailView> {
        public abstract void getInterest(int interestId);
    }

}
