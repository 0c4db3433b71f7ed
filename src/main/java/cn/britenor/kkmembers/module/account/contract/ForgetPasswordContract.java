/*
 * Defines the forgotten-password flow as a view, a model and an abstract presenter. The flow first
 * requests a validation code for an account, then resets the password with a code and a new
 * password. The view has one success callback for each of these two steps.
 */
package cn.britenor.kkmembers.module.account.contract;

import cn.britenor.kkmembers.base.BasePresenter;
import cn.britenor.kkmembers.base.IBaseModel;
import cn.britenor.kkmembers.base.IBaseView;
import cn.britenor.kkmembers.entity.base.BaseResponse;

import io.reactivex.Observable;

public interface ForgetPasswordContract {
    interface IForgetPasswordView extends IBaseView{
        void showGetValidateCodeSuccess();
        void showResetPasswordSuccess();
    }

    interface IForgetPasswordModel extends IBaseModel{
        /**
         * The payload type is Object, so no typed data comes back from either call.
         */
        Observable<BaseResponse<Object>> getValidateCode(String account);
        Observable<BaseResponse<Object>> resetPassword(String account, String validateCode, String newPassword);
    }

    abstract class ForgetPasswordPresenter extends BasePresenter<IForgetPasswordModel, IForgetPasswordView> {
        public abstract void getValidateCode(String account);
        public abstract void resetPassword(String account, String validateCode, String newPassword);
    }
}
