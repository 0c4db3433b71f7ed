/*
 * Implements the forgotten-password model by passing both calls to LoginApi from RetrofitFactory.
 * It keeps no state and does no checking of its own.
 */
package cn.britenor.kkmembers.module.account.model;

import cn.britenor.kkmembers.api.LoginApi;
import cn.britenor.kkmembers.entity.base.BaseResponse;
import cn.britenor.kkmembers.http.RetrofitFactory;
import cn.britenor.kkmembers.module.account.contract.ForgetPasswordContract;

import io.reactivex.Observable;

public class ForgetPasswordModel implements ForgetPasswordContract.IForgetPasswordModel {
    public static ForgetPasswordModel newInstance(){
        return new ForgetPasswordModel();
    }

    @Override
    public Observable<BaseResponse<Object>> getValidateCode(String mobileNum) {
        return RetrofitFactory.getInstance().createApi(LoginApi.class).getValidateCode(mobileNum);
    }

    @Override
    public Observable<BaseResponse<Object>> resetPassword(String account, String validateCode, String newPassword) {
        // Values arrive in the contract's order (account, validation code, new password) and go
        // to LoginApi in that order.
        return RetrofitFactory.getInstance().createApi(LoginApi.class).resetPassword(account, validateCode, newPassword);
    }
}
