/*
 * Declares the Retrofit endpoints for signing in and recovering an account: requesting a
 * validation code, resetting the password, updating the account, and logging in by mobile and
 * password or by WeChat identity. Both login calls parse their data as Login, and the other calls
 * read only the BaseResponse envelope.
 */
package cn.britenor.kkmembers.api;

import cn.britenor.kkmembers.entity.base.BaseResponse;
import cn.britenor.kkmembers.entity.login.Login;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface LoginApi {
    /**
     * Uses user/getValidateCode, while RegisterApi requests its code from
     * user/getRegisterValidateCode, so the two flows fetch codes from different paths.
     */
    @GET("user/getValidateCode")
    Observable<BaseResponse<Object>> getValidateCode(@Query("mobile") String mobileNumber);

    @FormUrlEncoded
    @POST("user/resetPassword")
    Observable<BaseResponse<Object>> resetPassword(@Field("mobile") String mobileNumber,
                                                   @Field("validateCode") String validateCode,
                                                   @Field("password") String password);

    @FormUrlEncoded
    @POST("user/updateAccount")
    Observable<BaseResponse<Object>> updateAccount(@Field("token") String token,
                                                   @Field("name") String name,
                                                   @Field("password") String password,
                                                   @Field("rePassword") String rePassword);

    /**
     * A GET whose openid, nickname and avatar URL travel in the query string, unlike the
     * form-encoded mobile login below.
     */
    @GET("user/loginByWechat")
    Observable<BaseResponse<Login>> loginByWechat(@Query("openid") String openId,
                                                  @Query("nickname") String nickName,
                                                  @Query("headimgurl") String headImgUrl);

    @FormUrlEncoded
    @POST("user/login")
    Observable<BaseResponse<Login>> login(@Field("mobile") String mobileNumber,
                                          @Field("password") String password);
}
