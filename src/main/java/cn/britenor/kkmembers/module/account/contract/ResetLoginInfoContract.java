/*
 * Defines changing the login account and password as a view, a model and an abstract presenter.
 * There is one model call, which returns an Observable of a response with no typed payload, and
 * one success callback on the view.
 */
package cn.britenor.kkmembers.module.account.contract;

import cn.britenor.kkmembers.base.BasePresenter;
import cn.britenor.kkmembers.base.IBaseModel;
import cn.britenor.kkmembers.base.IBaseView;
import cn.britenor.kkmembers.entity.base.BaseResponse;

import io.reactivex.Observable;

public interface ResetLoginInfoContract {
    interface IResetLoginInfoView extends IBaseView{
        void showUpdateAccountSuccess();
    }

    interface IResetLoginInfoModel extends IBaseModel {
        /**
         * The new phone and password travel in the same request as the password's confirmation.
         */
        Observable<BaseResponse<Object>> updateAccount(String token, String account, String password, String confirmPassword);
    }

    abstract class ResetLoginInfoPresenter extends BasePresenter<IResetLoginInfoModel, IResetLoginInfoView> {
        /**
         * Both password and confirmPassword are passed on, and nothing in this contract requires
         * them to match before the call.
         */
        public abstract void updateAccount(String token, String account, String password, String confirmPassword);
    }
}
