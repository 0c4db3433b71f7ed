/*
 * Declares the Retrofit GET endpoints for a school's pages: the school home page, announcements,
 * photo albums, articles, contacts and chat for leaving messages, and a dated travel list. Every
 * method takes the token as its first query parameter and returns an RxJava Observable. The list
 * endpoints wrap BasePage inside BaseResponse and are driven by an int page number. School-scoped
 * calls take the school id as a String, while item lookups use int ids.
 */
package cn.britenor.kkmembers.api;

import cn.britenor.kkmembers.entity.base.BasePage;
import cn.britenor.kkmembers.entity.base.BaseResponse;
import cn.britenor.kkmembers.entity.home.GetAppTravel;
import cn.britenor.kkmembers.entity.school.ActivityAlbum;
import cn.britenor.kkmembers.entity.school.ActivityAlbumInfo;
import cn.britenor.kkmembers.entity.school.GetAnnouncement;
import cn.britenor.kkmembers.entity.school.GetAnnouncementInfo;
import cn.britenor.kkmembers.entity.school.GetArticleInfo;
import cn.britenor.kkmembers.entity.school.GetChat;
import cn.britenor.kkmembers.entity.school.GetContactPeople;
import cn.britenor.kkmembers.entity.school.GetListArticle;
import cn.britenor.kkmembers.entity.school.GetSchoolPage;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface SchoolHomeApi {
    @GET("school/getSchoolPage")
    Observable<BaseResponse<GetSchoolPage>> getSchoolPage(@Query("token") String token,
                                                          @Query("schoold_id") String schoolId);

    /**
     * date is a String, so its format is whatever the caller builds. A null date is not sent,
     * while page, being an int, is always sent.
     */
    @GET("school/announcementaList")
    Observable<BaseResponse<BasePage<GetAnnouncement>>> announcementaList(@Query("token") String token,
                                                                          @Query("date") String date,
                                                                          @Query("page") int page,
                                                                          @Query("school_id") String schoolId);

    @GET("school/announcementaInfo")
    Observable<BaseResponse<GetAnnouncementInfo>> announcementaInfo(@Query("token") String token,
                                                                    @Query("id") int id);

    @GET("school/listAlbum")
    Observable<BaseResponse<BasePage<ActivityAlbum>>> listAlbum(@Query("token") String token,
                                                                @Query("page") int page,
                                                                @Query("schoold_id") String schooldId);

    /**
     * isDefault is a primitive int and so is always present. albumInfo and getArticleInfo both
     * pair the item id with it.
     */
    @GET("school/albumInfo")
    Observable<BaseResponse<ActivityAlbumInfo>> albumInfo(@Query("token") String token,
                                                          @Query("albumId") int albumId,
                                                          @Query("isDefault") int isDefault);

    /**
     * The only school list that also passes rows, the page size. The other lists send only the
     * page number.
     */
    @GET("school/listArticle")
    Observable<BaseResponse<BasePage<GetListArticle>>> listArticle(@Query("token") String token,
                                                                   @Query("page") int page,
                                                                   @Query("rows") int rows,
                                                                   @Query("schoold_id") String schooldId);

    @GET("school/getArticleInfo")
    Observable<BaseResponse<GetArticleInfo>> getArticleInfo(@Query("token") String token,
                                                            @Query("articleId") int articleId,
                                                            @Query("isDefault") int isDefault);

    @GET("leaveMessage/getContactPeoplePage")
    Observable<BaseResponse<BasePage<GetContactPeople>>> getContactPeoplePage(@Query("token") String token,
                                                                              @Query("page") int page);

    /**
     * Pages through the messages exchanged with the user given by user_id, using the same int
     * paging as the contact list.
     */
    @GET("leaveMessage/getChatPage")
    Observable<BaseResponse<BasePage<GetChat>>> getChatPage(@Query("token") String token,
                                                            @Query("page") int page,
                                                            @Query("user_id") int userId);

    /**
     * Sending a message uses GET, so content is URL-encoded into the query and long messages
     * lengthen the URL. The result is read as a plain Object.
     */
    @GET("leaveMessage/sendChatMessage")
    Observable<BaseResponse<Object>> sendChatMessage(@Query("token") String token,
                                                     @Query("user_id") int userId,
                                                     @Query("content") String content);

    /**
     * Parses GetAppTravel from the home entity package and, unlike the school-scoped calls, sends
     * no school id.
     */
    @GET("school/getAppTravelList")
    Observable<BaseResponse<GetAppTravel>> getAppTravelList(@Query("token") String token,
                                                            @Query("date") String date);
}
