/*
 * Drives the lesson screens: recommended lessons, the user's own lessons, a paged lesson list, a
 * single lesson's info, and order creation. Each public method first requires both the model and
 * the view to be attached, then subscribes to the matching model request through the scheduler
 * transform and the view's lifecycle binding. None of these requests shows a loading dialog,
 * because onStart and onFinish are empty. Results go to a separate success callback for each
 * request. Failures are caught in onError(Throwable), which runs the base handling before the
 * view's failure callback.
 */
package cn.britenor.kkmembers.module.home.presenter;

import cn.britenor.kkmembers.entity.base.BaseObserver;
import cn.britenor.kkmembers.entity.home.GetLessonInfo;
import cn.britenor.kkmembers.entity.home.GetMineLesson;
import cn.britenor.kkmembers.entity.school.GetCreateOrder;
import cn.britenor.kkmembers.module.home.contract.LessonContract;
import cn.britenor.kkmembers.module.home.model.LessonModel;
import cn.britenor.kkmembers.rx.RxScheduler;

/**
 * 课程
 */
public class LessonPresenter extends LessonContract.LessonPresenter {
    public static LessonPresenter newInstance() {
        return new LessonPresenter();
    }

    @Override
    public LessonContract.ILessonModel getModel() {
        return LessonModel.newInstance();
    }

    @Override
    public void onStart() {

    }


    /**
     * 加载推荐课程
     */
    @Override
    public void getRecommendLesson(String token, String index, String pageSize) {

        // The whole request sits inside this check, so with no model or view the method does
        // nothing.
        if (mIModel != null && mIView != null) {
            // Token, page index and page size are strings here and are forwarded to the model as
            // given.
            mIModel.getRecommendLesson(token, index, pageSize)
                    .compose(RxScheduler.<GetMineLesson.DataBean>rxSchedulerTransform())
                    .compose(mIView.<GetMineLesson.DataBean>bindToLife())
                    .subscribe(new BaseObserver<GetMineLesson.DataBean>() {
                        // Left empty, so this request runs without a loading dialog.
                        @Override
                        protected void onStart() {

                        }

                        @Override
                        protected void onSuccess(GetMineLesson.DataBean dataBean) throws Exception {
                            mIView.onGetRecommendLessonSuccess(dataBean);
                        }

                        @Override
                        protected void onFinish() {

                        }

                        // This overrides the Throwable form of onError rather than the String form
                        // used by the other presenters; super.onError is called first so the base
                        // observer still processes the throwable before the view is told.
                        @Override
                        public void onError(Throwable e) {

                            super.onError(e);
                            // Called only after super.onError returns, so the view learns of the
                            // failure last.
                            mIView.onGetRecommendLessonFail();
                        }
                    });
        }
    }

    /**
     * 加载我的课程
     */
    @Override
    public void getMineLesson(String token, String pageNumber, String pageSize) {
        if (mIModel != null && mIView != null) {
            // Same pipeline as the recommended-lesson request, but with its own success and
            // failure callbacks on the view.
            mIModel.getMineLesson(token, pageNumber, pageSize)
                    .compose(RxScheduler.<GetMineLesson.DataBean>rxSchedulerTransform())
                    .compose(mIView.<GetMineLesson.DataBean>bindToLife())
                    .subscribe(new BaseObserver<GetMineLesson.DataBean>() {
                        @Override
                        protected void onStart() {

                        }

                        @Override
                        protected void onSuccess(GetMineLesson.DataBean dataBean) throws Exception {
                            // A null DataBean is dropped: neither the success nor the failure
                            // callback fires, so the view keeps its current state.
                            if (dataBean != null) {
                                mIView.onGetMineLessonSuccess(dataBean);
                            }
                        }

                        @Override
                        protected void onFinish() {

                        }

                        @Override
                        public void onError(Throwable e) {

                            super.onError(e);
                            mIView.onGetMineLessonFail();
                        }
                    });
        }
    }

    /**
     * 创建订单
     */
    @Override
    public void createOrder(String userId, String cacheKey, String couponsId) {
        if (mIModel != null && mIView != null) {
            // Creates an order from the user id, a cache key and a coupon id, all passed through
            // as strings; the returned DataBean is handed to the view unchecked.
            mIModel.createOrder(userId, cacheKey, couponsId)
                    .compose(RxScheduler.<GetCreateOrder.DataBean>rxSchedulerTransform())
                    .compose(mIView.<GetCreateOrder.DataBean>bindToLife())
                    .subscribe(new BaseObserver<GetCreateOrder.DataBean>() {
                        @Override
                        protected void onStart() {

                        }

                        @Override
                        protected void onSuccess(GetCreateOrder.DataBean dataBean) throws Exception {
                            mIView.onCreateOrderSuccess(dataBean);
                        }

                        @Override
                        protected void onFinish() {

                        }

                        @Override
                        public void onError(Throwable e) {

                            super.onError(e);
                            // Reports the failure after the base handling; the request is not
                            // retried.
                            mIView.onCreateOrderFail();
                        }
                    });
        }
    }


    /**
     * 获取课程信息
     *
     * @param token            用户token
     * @param pageNumber       页码
     * @param pageSize         显示条数
     */
    @Override
    public void getLesson(String token, int pageNumber, int pageSize) {
        if (mIModel != null && mIView != null) {
            // Unlike getMineLesson, page number and size are ints here, and the result goes to
            // onLessonSuccess without a null check.
            mIModel.getLesson(token, pageNumber, pageSize)
                    .compose(RxScheduler.<GetMineLesson.DataBean>rxSchedulerTransform())
                    .compose(mIView.<GetMineLesson.DataBean>bindToLife())
                    .subscribe(new BaseObserver<GetMineLesson.DataBean>() {
                        @Override
                        protected void onStart() {

                        }

                        @Override
                        protected void onSuccess(GetMineLesson.DataBean dataBean) throws Exception {
                            mIView.onLessonSuccess(dataBean);
                        }

                        @Override
                        protected void onFinish() {

                        }

                        @Override
                        public void onError(Throwable e) {

                            super.onError(e);
                            mIView.onLessonError();
                        }
                    });
        }
    }


    /**
     * 获取课程信息
     */
    @Override
    public void getLesson(String token, String lessonId) {
        // This overload takes a token and a lesson id and returns one lesson's info rather
        // than a list.
        if (mIModel != null && mIView != null) {
            // Uses the model's two-string getLesson overload; the result type is
            // GetLessonInfo.DataBean rather than the list DataBean used by the other lesson
            // requests.
            mIModel.getLesson(token, lessonId)
                    .compose(RxScheduler.<GetLessonInfo.DataBean>rxSchedulerTransform())
                    .compose(mIView.<GetLessonInfo.DataBean>bindToLife())
                    .subscribe(new BaseObserver<GetLessonInfo.DataBean>() {
                        @Override
                        protected void onStart() {

                        }

                        @Override
                        protected void onSuccess(GetLessonInfo.DataBean dataBean) throws Exception {
                            mIView.onGetLessonInfoSuccess(dataBean);
                        }

                        @Override
                        protected void onFinish() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            mIView.onGetLessonInfoFail();
                        }
                    });
        }
    }
}
