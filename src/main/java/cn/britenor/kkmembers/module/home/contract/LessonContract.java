/*
 * Declares the lesson feature's types: six model calls, each returning an Observable of a
 * BaseResponse, and twelve view callbacks paired as success and error or fail. A presenter is
 * bound to both interfaces through BasePresenter. Most calls take a token string, and paging
 * arguments are ints for getLesson but strings for the recommended and mine lists.
 */
package cn.britenor.kkmembers.module.home.contract;

import cn.britenor.kkmembers.base.BasePresenter;
import cn.britenor.kkmembers.base.IBaseModel;
import cn.britenor.kkmembers.base.IBaseView;
import cn.britenor.kkmembers.entity.base.BaseResponse;
import cn.britenor.kkmembers.entity.home.GetLessonDetail;
import cn.britenor.kkmembers.entity.home.GetLessonInfo;
import cn.britenor.kkmembers.entity.home.GetMineLesson;
import cn.britenor.kkmembers.entity.school.GetCreateOrder;

import io.reactivex.Observable;

/*
KK学堂课程
 */
public interface LessonContract {
    interface ILessonView extends IBaseView {
        /**
         * Three success callbacks take the same GetMineLesson.DataBean, so the method name, not
         * the type, tells the lesson, recommended and mine results apart.
         */
        void onLessonSuccess(GetMineLesson.DataBean data);

        void onLessonError();

        void onLessonDetailSuccess(GetLessonDetail getLessonDetail);

        void onLessonDetailError();

        void onCreateOrderSuccess(GetCreateOrder.DataBean data);

        void onCreateOrderFail();

        void onGetRecommendLessonSuccess(GetMineLesson.DataBean data);

        void onGetRecommendLessonFail();

        void onGetMineLessonSuccess(GetMineLesson.DataBean data);

        void onGetMineLessonFail();

        void onGetLessonInfoSuccess(GetLessonInfo.DataBean data);

        void onGetLessonInfoFail();
    }

    interface ILessonModel extends IBaseModel {
        /**
         * getLesson is overloaded. This three-argument form pages a list, while the two-argument
         * lessonId form returns GetLessonInfo.DataBean. The arities differ, so calls resolve
         * without ambiguity.
         */
        Observable<BaseResponse<GetMineLesson.DataBean>> getLesson(String token, int pageNum, int pageSize);

        Observable<BaseResponse<GetLessonDetail>> getLessonDetail(String token, String courseId);

        /**
         * Takes a userId rather than a token, plus course and shop ids as strings.
         */
        Observable<BaseResponse<GetCreateOrder.DataBean>> createOrder(String userId, String courseId, String shopId);

        /**
         * Page index and size are strings here, so numeric values must be converted before
         * calling.
         */
        Observable<BaseResponse<GetMineLesson.DataBean>> getRecommendLesson(String token, String pageIndex, String pageSize);

        Observable<BaseResponse<GetMineLesson.DataBean>> getMineLesson(String token, String pageIndex, String pageSize);

        Observable<BaseResponse<GetLessonInfo.DataBean>> getLesson(String token, String lessonId);
    }

    abstract class LessonPresenter extends BasePresenter<LessonContract.ILessonModel, ILessonView> {
        public abstract void getLesson(String token, int pageNum, int pageSize);

        public abstract void getLesson(String token, String lessonId);

        public abstract void createOrder(String userId, String courseId, String shopId);

        public abstract void getRecommendLesson(String token, String pageIndex, String pageSize);

        public abstract void getMineLesson(String token, String pageIndex, String pageSize);
    }
}
