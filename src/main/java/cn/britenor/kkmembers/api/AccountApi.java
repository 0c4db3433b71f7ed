/*
 * Declares the Retrofit endpoints for the signed-in user's account: profile edits, coupon lookup,
 * the join-in application list and file upload. Each method returns an RxJava Observable that runs
 * its request when subscribed. Every call except the upload passes the token as a form field or
 * query parameter.
 */
package cn.britenor.kkmembers.api;

import cn.britenor.kkmembers.entity.account.GetMemberCoupon;
import cn.britenor.kkmembers.entity.account.GetMineApplyList;
import cn.britenor.kkmembers.entity.account.GetUpload;
import cn.britenor.kkmembers.entity.base.BaseResponse;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface AccountApi {
    @FormUrlEncoded
    @POST("user/updateUserInfo")
    Observable<BaseResponse<Object>> updateUserInfo(@Field("token") String token,
                                                    @Field("detailed_address") String detailed_address);

    /**
     * Overloads the address-only form above on the same path, so the fields that reach the server
     * depend on which overload is called. The int sex and type are always sent, and null String
     * fields are left out of the form.
     */
    @FormUrlEncoded
    @POST("user/updateUserInfo")
    Observable<BaseResponse<Object>> updateUserInfo(@Field("token") String token,
                                                    @Field("headimgurl") String headimgurl,
                                                    @Field("sex") int sex,
                                                    @Field("name") String name,
                                                    @Field("relationship") String relationship,
                                                    @Field("email") String email,
                                                    @Field("type") int type);

    @GET("user/memberCoupon")
    Observable<BaseResponse<GetMemberCoupon.DataBean>> memberCoupon(@Query("token") String token,
                                                                    @Query("longitude") String longitude,
                                                                    @Query("latitude") String latitude);

    @GET("joinIn/applyList")
    Observable<BaseResponse<GetMineApplyList.DataBean>> applyList(@Query("token") String token);

    /**
     * Each MultipartBody.Part in the list goes into the body as built, so callers set part names
     * and content types themselves.
     */
    @Multipart
    @POST("upload/uploads")
    Observable<BaseResponse<GetUpload>> uploads(@Part List<MultipartBody.Part> options);
}
