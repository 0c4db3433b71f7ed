/*
 * Implements the login model by passing password login and WeChat login to LoginApi from
 * RetrofitFactory. It keeps no state and returns each Observable without subscribing to it.
 */
package cn.britenor.kkmembers.module.account.model;

import cn.britenor.kkmembers.api.LoginApi;
import cn.britenor.kkmembers.entity.base.BaseResponse;
import cn.britenor.kkmembers.entity.login.Login;
import cn.britenor.kkmembers.http.RetrofitFactory;
import cn.britenor.kkmembers.module.account.contract.LoginContract;

import io.reactivex.Observable;

public class LoginModel implements LoginContract.ILoginModel {
    public static LoginModel newInstance(){
        return new LoginModel();
    }

    @Override
    public Observable<BaseResponse<Login>> login(String mobile, String pwd) {
        return RetrofitFactory.getInstance().createApi(LoginApi.class).login(mobile, pwd);
    }

    @Override
    public Observable<BaseResponse<Login>> loginByWechat(String openId, String nickName, String headImgUrl) {
        // Values arrive in the contract's order (open id, nickname, head image URL) and go to
        // LoginApi unchanged.
        return RetrofitFactory.getInstance().createApi(LoginApi.class).loginByWechat(openId, nickName, headImgUrl);
    }
}
