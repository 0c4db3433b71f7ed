/*
 * Implements the account-info model by passing each call to an AccountApi obtained from
 * RetrofitFactory.getInstance().createApi. The class keeps no state. Each method creates the API
 * afresh and returns the resulting Observable to the caller without subscribing to it.
 */
package cn.britenor.kkmembers.module.account.model;

import cn.britenor.kkmembers.api.AccountApi;
import cn.britenor.kkmembers.entity.account.GetUpload;
import cn.britenor.kkmembers.entity.base.BaseResponse;
import cn.britenor.kkmembers.http.RetrofitFactory;
import cn.britenor.kkmembers.module.account.contract.AccountInfoContract;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;

public class AccountInfoModel implements AccountInfoContract.IAccountInfoModel {
    /**
     * Factory method. Instances have no fields, so any instance behaves the same as another.
     */
    public static AccountInfoModel newInstance(){
        return new AccountInfoModel();
    }

    @Override
    public Observable<BaseResponse<GetUpload>> uploads(List<MultipartBody.Part> parts) {
        // The parts go through unchanged, so they must already be built when this is called.
        return RetrofitFactory.getInstance().createApi(AccountApi.class).uploads(parts);
    }

    @Override
    public Observable<BaseResponse<Object>> updateUserInfo(String token, String headimgKey, int sex, String name, String relationship, String email, int type) {
        return RetrofitFactory.getInstance().createApi(AccountApi.class).updateUserInfo(token, headimgKey, sex, name, relationship, email, type);
    }

    @Override
    public Observable<BaseResponse<Object>> updateAddress(String token, String address) {
        // Sends token and address through the two-argument updateUserInfo on AccountApi. This is
        // a different overload from the seven-argument call above.
        return RetrofitFactory.getInstance().createApi(AccountApi.class).updateUserInfo(token,address);
    }
}
