/*
 * Supplies the registration screen's network calls: requesting a verification code, submitting the
 * sign-up form and fetching the user agreement. Each returns the Observable of RegisterApi,
 * obtained through RetrofitFactory's shared instance.
 */
package cn.britenor.kkmembers.module.register.model;

import cn.britenor.kkmembers.api.RegisterApi;
import cn.britenor.kkmembers.entity.base.BaseResponse;
import cn.britenor.kkmembers.http.RetrofitFactory;
import cn.britenor.kkmembers.module.register.contract.RegisterContract;

import io.reactivex.Observable;

public class RegisterModel implements RegisterContract.IRegisterModel {

    public static RegisterModel newInstance(){
        return new RegisterModel();
    }
    @Override
    public Observable<BaseResponse<Object>> getValidateCode(String phone) {
        return RetrofitFactory.getInstance().createApi(RegisterApi.class).getValidateCode(phone);
    }

    @Override
    public Observable<BaseResponse<Object>> register(String name, String mobile, String validateCode, String password, String kidsNum,
             String relationship, String child, String email, String address, String detailedAddress) {
            // All ten values are Strings passed by position, so their order has to match
            // RegisterApi.register exactly.
            return RetrofitFactory.getInstance().createApi(RegisterApi.class).register(name,mobile,validateCode,password,kidsNum,relationship
            ,child,email,address,detailedAddress);
    }

    @Override
    public Observable<BaseResponse<Object>> getUserProtocol(int type) {
        // The api takes the agreement type as text, so type 1 is sent as "1".
        return RetrofitFactory.getInstance().createApi(RegisterApi.class).getUserProtcol(String.valueOf(type));
    }
}
