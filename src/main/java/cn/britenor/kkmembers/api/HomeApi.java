/*
 * Declares the Retrofit endpoints behind the home screens: nearby partner shops, play and
 * interaction venues, the little-star list, lessons with their purchase and evaluation, coupons,
 * education content, messages, join-in applications and orders. Each method yields an RxJava
 * Observable that issues its request on subscription. Most responses are wrapped in BaseResponse,
 * and BasePage is used for paged lists. Several paths are declared more than once with different
 * parameters or result types, so the server's response must fit whichever type the chosen method
 * names.
 */
package cn.britenor.kkmembers.api;

import cn.britenor.kkmembers.entity.account.GetOrder;
import cn.britenor.kkmembers.entity.base.BasePage;
import cn.britenor.kkmembers.entity.base.BaseResponse;
import cn.britenor.kkmembers.entity.home.GetActivity;
import cn.britenor.kkmembers.entity.home.GetActivityInfo;
import cn.britenor.kkmembers.entity.home.GetDiscount;
import cn.britenor.kkmembers.entity.home.GetEncyclopedia;
import cn.britenor.kkmembers.entity.home.GetEncyclopediaInfo;
import cn.britenor.kkmembers.entity.home.GetHaveFunInfo;
import cn.britenor.kkmembers.entity.home.GetInterest;
import cn.britenor.kkmembers.entity.home.GetKKStart;
import cn.britenor.kkmembers.entity.home.GetKKStartInfo;
import cn.britenor.kkmembers.entity.home.GetLessonDetail;
import cn.britenor.kkmembers.entity.home.GetLessonEvaluation;
import cn.britenor.kkmembers.entity.home.GetLessonExperience;
import cn.britenor.kkmembers.entity.home.GetLessonInfo;
import cn.britenor.kkmembers.entity.home.GetMainPage;
import cn.britenor.kkmembers.entity.home.GetMineLesson;
import cn.britenor.kkmembers.entity.home.GetMineSysMsgInfo;
import cn.britenor.kkmembers.entity.home.GetStoreDetail;
import cn.britenor.kkmembers.entity.home.GetSystemMessage;
import cn.britenor.kkmembers.entity.home.GetSystemMessageInfo;
import cn.britenor.kkmembers.entity.home.GetSystemMessageType;
import cn.britenor.kkmembers.entity.school.GetCreateOrder;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface HomeApi {
    /**
     * Coordinates are sent as floats and converted through their string form. The other location
     * endpoints take them as String, and a null String leaves that parameter out.
     */
    @GET("user/getMainPage")
    Observable<BaseResponse<GetMainPage>> getMainPage(@Query("longitude") float longitude, @Query("latitude") float latitude);

    @GET("cooperationShop/list")
    Observable<BaseResponse<List<GetMainPage.ShopBean>>> partnerList(@Query("longitude") String longitude,
                                                                     @Query("latitude") String latitude);

    /**
     * Shares its path with getPartnerDetail but also sends the token, and it parses data as
     * GetStoreDetail.DataBean instead of GetMainPage.ShopBean.
     */
    @GET("cooperationShop/getInfo")
    Observable<BaseResponse<GetStoreDetail.DataBean>>
    partnerStoreDetail(@Query("token") String token,
                       @Query("id") String id);

    /**
     * Only the id is sent, and the data part is read as the same ShopBean type that partnerList
     * returns in its list.
     */
    @GET("cooperationShop/getInfo")
    Observable<BaseResponse<GetMainPage.ShopBean>> getPartnerDetail(@Query("id") String id);

    @GET("cooperationSchool/getInfo")
    Observable<BaseResponse<GetMainPage.SchoolBean>> getPartnerInstitutionDetail(@Query("id") String id);

    @GET("parentingPlay/list")
    Observable<BaseResponse<GetHaveFunInfo.DataBean>> haveFun(@Query("longitude") String longitude,
                                                              @Query("latitude") String latitude);

    /**
     * This call, partnerStoreDetail, interactiveStoreDetail and discountStoreDetail all parse into
     * GetStoreDetail.DataBean. A change to that bean therefore affects all four detail calls.
     */
    @GET("parentingPlay/getInfo")
    Observable<BaseResponse<GetStoreDetail.DataBean>> haveFunStoreDetail(@Query("token") String token,
                                                                         @Query("id") String id);

    @GET("parentingInteraction/getInfo")
    Observable<BaseResponse<GetStoreDetail.DataBean>> interactiveStoreDetail(@Query("token") String token,
                                                                             @Query("id") String id);

    @GET("parentingInteraction/list")
    Observable<BaseResponse<GetHaveFunInfo.DataBean>> interactive(@Query("longitude") String longitude,
                                                                  @Query("latitude") String latitude);

    @GET("littleStar/getInfo")
    Observable<BaseResponse<GetKKStartInfo.DataBean>> kkStartInfo(@Query("token") String token,
                                                                  @Query("id") String id);

    @GET("littleStar/list")
    Observable<BaseResponse<GetKKStart.DataBean>> kkStartList();

    /**
     * A GET that carries the token and id in the query. Its data part is parsed as a plain Object,
     * so callers can rely only on the BaseResponse envelope.
     */
    @GET("littleStar/praise")
    Observable<BaseResponse<Object>> favorite(@Query("token") String token,
                                              @Query("id") String id);

    @POST("lessonEvaluate/evaluate")
    Observable<BaseResponse<GetLessonEvaluation.DataBean>> lessonEvaluate(@Query("orderId") String orderId,
                                                                          @Query("score") String score,
                                                                          @Query("content") String content,
                                                                          @Query("photo") String photo,
                                                                          @Query("token") String token);

    @POST("lessonEvaluate/evaluate")
    Observable<BaseResponse<Object>> evaluate(@Query("orderId") String orderId,
                                              @Query("score") String score,
                                              @Query("content") String content,
                                              @Query("photo") String photo,
                                              @Query("token") String token);

    /**
     * Overloads getLessonInfo. This form, with int page and rows, pages through lesson/list, while
     * the two-String form fetches one lesson from lesson/getInfo, so the argument types decide
     * which endpoint is called.
     */
    @GET("lesson/list")
    Observable<BaseResponse<GetMineLesson.DataBean>> getLessonInfo(@Query("token") String token,
                                                                   @Query("page") int page,
                                                                   @Query("rows") int rows);

    @GET("lesson/getInfo")
    Observable<BaseResponse<GetLessonInfo.DataBean>> getLessonInfo(@Query("token") String token,
                                                                   @Query("lessionId") String lessionId);

    /**
     * Unlike the int paging of lesson/list, page and rows here are Strings, and a null value drops
     * that parameter from the URL.
     */
    @GET("lesson/userLesson")
    Observable<BaseResponse<GetMineLesson.DataBean>> getMineLesson(@Query("token") String token,
                                                                   @Query("page") String page,
                                                                   @Query("rows") String rows);

    @GET("lesson/recommend")
    Observable<BaseResponse<GetMineLesson.DataBean>> getRecommendLesson(@Query("token") String token,
                                                                        @Query("page") String page,
                                                                        @Query("rows") String rows);

    /**
     * Form-encoded buy call. The returned order data is parsed as GetCreateOrder.DataBean from the
     * school entity package.
     */
    @FormUrlEncoded
    @POST("lesson/buy")
    Observable<BaseResponse<GetCreateOrder.DataBean>> createOrder(@Field("token") String token,
                                                                  @Field("lessionId") String lessionId,
                                                                  @Field("payType") String payType);

    @GET("interest/getInterest")
    Observable<BaseResponse<GetInterest>> getInterest(@Query("type") int type);

    /**
     * Parses its data with the same GetDiscount type as getKKStart, so both endpoints must return
     * that shape.
     */
    @GET("memberCoupon/getInfo")
    Observable<BaseResponse<GetDiscount>> getDiscountList();

    @GET("memberCoupon/getDetail")
    Observable<BaseResponse<GetStoreDetail.DataBean>> discountStoreDetail(@Query("token") String token,
                                                                          @Query("id") String id);

    @GET("kkStart/getInfo")
    Observable<BaseResponse<GetDiscount>> getKKStart();

    @GET("lesson/experience")
    Observable<BaseResponse<GetLessonExperience>> lessonExperience(@Query("token") String token);

    @GET("education/activityInfo")
    Observable<BaseResponse<GetActivityInfo>> activityInfo(@Query("activityId") int activityId);

    /**
     * The education and message lists send only a page number and pass no page size, unlike the
     * rows parameter used by the lesson and order lists.
     */
    @GET("education/encyclopediaList")
    Observable<BaseResponse<BasePage<GetEncyclopedia>>> encyclopediaList(@Query("page") int page);

    @GET("education/getEncyclopediaInfo")
    Observable<BaseResponse<GetEncyclopediaInfo>> getEncyclopediaInfo(@Query("encyclopediaId") int encyclopediaId);

    @GET("education/activityList")
    Observable<BaseResponse<BasePage<GetActivity>>> activityList(@Query("page") int page);

    /**
     * type is a primitive and is always sent, while a null searchKey is left out of the query.
     */
    @GET("message/messageList")
    Observable<BaseResponse<BasePage<GetSystemMessage>>> messageList(@Query("page") int page, @Query("type") int type, @Query("searchKey") String searchKey);

    /**
     * The Java parameter id is sent under the key messageId.
     */
    @GET("message/getMessageInfo")
    Observable<BaseResponse<GetSystemMessageInfo>> getMessageInfo(@Query("messageId") int id);

    @GET("message/messageTypeList")
    Observable<BaseResponse<List<GetSystemMessageType>>> messageTypeList();

    /**
     * Like storeJoin below, this is a POST that puts every applicant field in the query string
     * rather than a form body, so each value is URL-encoded into the request line.
     */
    @POST("joinIn/joinInApply")
    Observable<BaseResponse<Object>> joinApply(@Query("token") String token,
                                               @Query("name") String name,
                                               @Query("mobile") String mobile,
                                               @Query("shopName") String shopName,
                                               @Query("province") String province,
                                               @Query("city") String city,
                                               @Query("area") String area,
                                               @Query("address") String address,
                                               @Query("near") String near,
                                               @Query("message") String message);

    /**
     * Sixteen String parameters follow the token, and any passed as null are left out of the
     * query.
     */
    @POST("joinIn/shopJoinInApply")
    Observable<BaseResponse<Object>> storeJoin(@Query("token") String token,
                                               @Query("name") String name,
                                               @Query("mobile") String mobile,
                                               @Query("shopName") String shopName,
                                               @Query("branchName") String branchName,
                                               @Query("province") String province,
                                               @Query("city") String city,
                                               @Query("area") String area,
                                               @Query("address") String address,
                                               @Query("status") String status,
                                               @Query("type") String type,
                                               @Query("enclosure") String enclosure,
                                               @Query("businessLicenseNo") String businessLicenseNo,
                                               @Query("businessLicenseName") String businessLicenseName,
                                               @Query("term") String term,
                                               @Query("legalPerson") String legalPerson,
                                               @Query("cover") String cover);

    /**
     * The body is parsed straight into BasePage without the BaseResponse envelope, so the
     * converter expects the page fields at the top level of the response.
     */
    @GET("order/list")
    Observable<BasePage<GetOrder.RowsBean>> getOrderList(@Query("token") String token, @Query("page") int page, @Query("rows") int rows);


    /**
     * Uses the same unwrapped BasePage form as getOrderList, with int page and rows always present
     * in the query.
     */
    @GET("systemMessage/list")
    Observable<BasePage<GetMineSysMsgInfo.RowsBean>> systemList(@Query("token") String token,
                                                                @Query("page") int page,
                                                                @Query("rows") int rows);

    @HTTP(method = "GET", path = "https://203.0.113.10:9999/admin/lesson/getInfo")
    Observable<BaseResponse<GetLessonDetail>> getLessonDetail(@Query("token") String token,
                                                              @Query("id") String id);
}
