package cn.britenor.kkmembers.module.account.contract;

import cn.britenor.kkmembers.base.BasePresenter;
import cn.britenor.kkmembers.base.IBaseModel;
import cn.britenor.kkmembers.base.IBaseView;
import cn.britenor.kkmembers.entity.base.BaseResponse;

import io.reactivex.Observable;

/**
 * Contract for changing login credentials. Success is reported through one callback with no
 * payload.
 */
public interface ResetLoginInfoContract {
    interface IResetLoginInfoView extends IBaseView{
        void showUpdateAccountSuccess();
    }

    interface IResetLoginInfoModel extends IBaseModel {
        /**
         * The current phone and password travel in the same request as the new password.
         */
        Observable<BaseResponse<Object>> updateAccount(String userId, String oldPhone, String oldPassword, String newPassword);
    }

    abstract class ResetLoginInfoPresenter extends BasePresenter<IResetLoginInfoModel, IResetLoginInfoView> {
        public abstract void updateAccount(String userId, String oldPhone, String oldPassword, String newPassword);
    }
}
