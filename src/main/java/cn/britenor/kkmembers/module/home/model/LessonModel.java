/*
 * Gathers the lesson requests (paged lesson lists, one lesson's info and detail, the member's own
 * and recommended lessons, and order creation) and routes each one to the matching HomeApi method
 * from RetrofitFactory. It holds no state, so calls can come in any order, and every method
 * returns the HomeApi Observable without transforming it.
 */
package cn.britenor.kkmembers.module.home.model;

import cn.britenor.kkmembers.api.HomeApi;
import cn.britenor.kkmembers.entity.base.BaseResponse;
import cn.britenor.kkmembers.entity.home.GetLessonDetail;
import cn.britenor.kkmembers.entity.home.GetLessonInfo;
import cn.britenor.kkmembers.entity.home.GetMineLesson;
import cn.britenor.kkmembers.entity.school.GetCreateOrder;
import cn.britenor.kkmembers.http.RetrofitFactory;
import cn.britenor.kkmembers.module.home.contract.LessonContract;

import io.reactivex.Observable;

public class LessonModel implements LessonContract.ILessonModel {
    public static LessonModel newInstance() {
        return new LessonModel();
    }

    @Override
    public Observable<BaseResponse<GetMineLesson.DataBean>> getLesson(String token, int page_index, int page_size) {
        // The int paging overload maps to the three-argument getLessonInfo, and Java chooses it
        // over the String lessonId overload by its argument count and types.
        return RetrofitFactory.getInstance()
                .createApi(HomeApi.class)
                .getLessonInfo(token, page_index, page_size);
    }

    @Override
    public Observable<BaseResponse<GetLessonInfo.DataBean>> getLesson(String token, String lessonId) {
        // With two arguments, the lessonId form of getLessonInfo is selected.
        return RetrofitFactory.getInstance()
                .createApi(HomeApi.class)
                .getLessonInfo(token, lessonId);
    }


    @Override
    public Observable<BaseResponse<GetLessonDetail>> getLessonDetail(String token, String id) {
        return RetrofitFactory.getInstance()
                .createApi(HomeApi.class)
                .getLessonDetail(token, id);
    }


    @Override
    public Observable<BaseResponse<GetMineLesson.DataBean>> getMineLesson(String token, String page_index, String page_size) {
        // Unlike getLesson, page_index and page_size are Strings here and are sent as text.
        return RetrofitFactory.getInstance()
                .createApi(HomeApi.class)
                .getMineLesson(token, page_index, page_size);
    }

    @Override
    public Observable<BaseResponse<GetMineLesson.DataBean>> getRecommendLesson(String token, String page_index, String page_size) {
        return RetrofitFactory.getInstance()
                .createApi(HomeApi.class)
                .getRecommendLesson(token, page_index, page_size);
    }

    @Override
    public Observable<BaseResponse<GetCreateOrder.DataBean>> createOrder(String lesson_id, String payment_type,String coupon_id) {
        // The arguments keep the order lesson_id, payment_type, coupon_id, and no token is passed
        // by this method.
        return RetrofitFactory.getInstance()
                .createApi(HomeApi.class)
                .createOrder(lesson_id, payment_type, coupon_id);
    }
}
