/*
 * Declares the Retrofit endpoints for registration and for managing a user's children: requesting
 * a registration code, creating the account, adding, listing and editing child records, and
 * reading the protocol for a given type. Every parameter is a String, so counts and ages are
 * formatted by the caller. Null values are dropped from the form or query.
 */
package cn.britenor.kkmembers.api;

import cn.britenor.kkmembers.entity.base.BaseResponse;
import cn.britenor.kkmembers.entity.register.GetChild;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface RegisterApi {
    @GET("user/getRegisterValidateCode")
    Observable<BaseResponse<Object>> getValidateCode(@Query("mobile") String mobileNumber);

    /**
     * The form keys, including emial and detailedAddress, reach the server exactly as written.
     * Renaming a Java parameter changes nothing, but renaming a key changes what the server
     * receives.
     */
    @FormUrlEncoded
    @POST("user/register")
    Observable<BaseResponse<Object>> register(@Field("name") String name,
                                       @Field("mobile") String mobile,
                                       @Field("validateCode") String validateCode,
                                       @Field("password") String password,
                                       @Field("kidsNum") String kidsNum,
                                       @Field("relationship") String relationship,
                                       @Field("child") String child,
                                       @Field("emial") String emial,
                                       @Field("address") String address,
                                       @Field("detailedAddress") String detailedAddress);

    @FormUrlEncoded
    @POST("user/addChild")
    Observable<BaseResponse<Object>> addChildren(@Field("token") String token,
                                          @Field("name") String name,
                                          @Field("sex") String sex,
                                          @Field("age") String age,
                                          @Field("address") String address,
                                          @Field("schoolName") String schoolName,
                                          @Field("className") String className);

    @GET("user/childList")
    Observable<BaseResponse<List<GetChild.DataBean>>> getChildren(@Query("token") String token
    );

    /**
     * Takes the same fields as addChildren plus an id that selects which child record to edit.
     */
    @FormUrlEncoded
    @POST("user/editChild")
    Observable<BaseResponse<Object>> modifyChildren(@Field("token") String token,
                                                    @Field("id") String id,
                                             @Field("name") String name,
                                             @Field("sex") String sex,
                                             @Field("age") String age,
                                             @Field("address") String address,
                                             @Field("schoolName") String schoolName,
                                             @Field("className") String className);

    @FormUrlEncoded
    @POST("user/getProtocol")
    Observable<BaseResponse<Object>> getUserProtcol(@Field("type") String type);

}
