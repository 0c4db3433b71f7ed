package cn.britenor.kkmembers.api;

import cn.britenor.kkmembers.entity.base.BaseResponse;
import cn.britenor.kkmembers.entity.login.Login;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface LoginApi {
    @GET("user/getValidateCode")
    Observable<BaseResponse<Object>> getValidateCode(@Query("mobile") String mobileNumber);

    @GET("user/resetPassword")
    Observable<BaseResponse<Object>> resetPassword(@Query("mobile") String mobileNumber,
                                                   @Query("validateCode") String validateCode,
                                                   @Query("password") String password);

    @GET("user/updateAccount")
    Observable<BaseResponse<Object>> updateAccount(@Query("token") String token,
                                                   @Query("name") String name,
                                                   @Query("password") String password,
                                                   @Query("rePassword") String rePassword);

    @GET("user/loginByWechat")
    Observable<BaseResponse<Login>> loginByWechat(@Query("openid") String openId,
                                                  @Query("nickname") String nickName,
                                                  @Query("headimgurl") String headImgUrl);

    @GET("user/login")
    Observable<BaseResponse<Login>> login(@Query("mobile") String mobileNumber,
                                          @Query("password") String password);
}
