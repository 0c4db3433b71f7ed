/*
 * Loads one page of a school's activity albums and reports it to the view. The model's Observable
 * is scheduled through RxScheduler and bound to the view's lifecycle. BaseObserver hooks then show
 * the loading dialog, pass on the page or a failure, and dismiss the dialog.
 */
package cn.britenor.kkmembers.module.school.presenter;

import cn.britenor.kkmembers.entity.base.BaseObserver;
import cn.britenor.kkmembers.entity.base.BasePage;
import cn.britenor.kkmembers.entity.school.ActivityAlbum;
import cn.britenor.kkmembers.module.school.contract.ActivityAlbumContract;
import cn.britenor.kkmembers.module.school.model.ActivityAlbumModel;
import cn.britenor.kkmembers.rx.RxScheduler;

/**
 * Loads the album list for a school and hands the page's items and paging flags to the view.
 */
public class ActivityAlbumPresenter extends ActivityAlbumContract.ActivityAlbumPresenter {

    /**
     * Returns a new presenter on each call.
     */
    public static ActivityAlbumPresenter newInstance(){
        return new ActivityAlbumPresenter();
    }

    @Override
    public ActivityAlbumContract.IActivityAlbumModel getModel() {
        return ActivityAlbumModel.newInstance();
    }

    @Override
    public void onStart() {

    }

    @Override
    public void listAlbum(String token, int page, String schoolId) {
        // When the model or the view is missing, nothing is requested and the view hears nothing
        // back.
        if (mIModel != null&&mIView!=null){
            // The scheduler transform is applied first and bindToLife second; the subscription is
            // not stored.
            mIModel.listAlbum(token, page, schoolId).compose(RxScheduler.rxSchedulerTransform()).compose(mIView.bindToLife())
                    .subscribe(new BaseObserver<BasePage<ActivityAlbum>>() {
                        @Override
                        protected void onStart() {
                            mIView.showLoadingDialog();
                        }

                        @Override
                        protected void onSuccess(BasePage<ActivityAlbum> data) throws Exception {
                            // Both paging flags are read from the returned page rather than worked
                            // out from the page argument, so whether the view refreshes or appends
                            // follows the response.
                            mIView.showListAlbumSuccess(data.getList(), data.isRefresh(), data.isCanLoadMore());
                        }

                        // The error message is not passed to the view; only a generic failure is
                        // reported.
                        @Override
                        protected void onError(String msg) throws Exception {
                            mIView.showListAlbumFailed();
                        }

                        @Override
                        protected void onFinish() {
                            // The loading dialog opened in onStart is closed in this hook.
                            mIView.dismissLoadingDialog();
                        }
                    });
        }
    }
}
