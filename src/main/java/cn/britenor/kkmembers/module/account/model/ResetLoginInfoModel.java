/*
 * Implements the account-reset model by passing updateAccount to LoginApi from RetrofitFactory
 * unchanged.
 */
package cn.britenor.kkmembers.module.account.model;

import cn.britenor.kkmembers.api.LoginApi;
import cn.britenor.kkmembers.entity.base.BaseResponse;
import cn.britenor.kkmembers.http.RetrofitFactory;
import cn.britenor.kkmembers.module.account.contract.ResetLoginInfoContract;

import io.reactivex.Observable;

public class ResetLoginInfoModel implements ResetLoginInfoContract.IResetLoginInfoModel {
    public static ResetLoginInfoModel newInstance(){
        return new ResetLoginInfoModel();
    }

    @Override
    public Observable<BaseResponse<Object>> updateAccount(String token, String account, String password, String confirmPassword) {
        // confirmPassword goes to LoginApi together with password, and no check happens here.
        return RetrofitFactory.getInstance().createApi(LoginApi.class).updateAccount(token, account, password, confirmPassword);
    }
}
