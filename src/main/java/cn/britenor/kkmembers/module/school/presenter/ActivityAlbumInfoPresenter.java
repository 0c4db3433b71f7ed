/*
 * Loads one activity album's details through its model and drives the view. The request goes
 * through RxScheduler's transform and then the view's bindToLife before anything subscribes. The
 * BaseObserver hooks show a loading dialog, hand over the details or report a failure, and dismiss
 * the dialog.
 */
package cn.britenor.kkmembers.module.school.presenter;

import cn.britenor.kkmembers.entity.base.BaseObserver;
import cn.britenor.kkmembers.entity.school.ActivityAlbumInfo;
import cn.britenor.kkmembers.module.school.contract.ActivityAlbumInfoContract;
import cn.britenor.kkmembers.module.school.model.ActivityAlbumInfoModel;
import cn.britenor.kkmembers.rx.RxScheduler;

public class ActivityAlbumInfoPresenter extends ActivityAlbumInfoContract.ActivityAlbumInfoPresenter {

    public static ActivityAlbumInfoPresenter newInstance(){
        return new ActivityAlbumInfoPresenter();
    }

    @Override
    public ActivityAlbumInfoContract.IActivityALbumInfoModel getModel() {
        return ActivityAlbumInfoModel.newInstance();
    }

    @Override
    public void onStart() {

    }

    @Override
    public void albumInfo(String token, int albumId, int isDefault) {
        // If the model or the view is not set, the method returns silently and the view gets no
        // callback, not even a failure.
        if (mIModel != null&&mIView!=null){
            // The scheduling transform runs before the lifecycle binding, and subscribe returns
            // nothing, so this class keeps no handle on the request.
            mIModel.albumInfo(token, albumId, isDefault).compose(RxScheduler.rxSchedulerTransform()).compose(mIView.bindToLife())
                    .subscribe(new BaseObserver<ActivityAlbumInfo>() {
                        @Override
                        protected void onStart() {
                            mIView.showLoadingDialog();
                        }

                        @Override
                        protected void onSuccess(ActivityAlbumInfo data) throws Exception {
                            // The two flags are always true and false here, whatever the response
                            // contains.
                            mIView.showAlbumInfoSuccess(data, true, false);
                        }

                        @Override
                        protected void onError(String msg) throws Exception {
                            // The error message is dropped, and the view gets only a plain failure
                            // call.
                            mIView.showAlbumInfoFailed();
                        }

                        @Override
                        protected void onFinish() {
                            mIView.dismissLoadingDialog();
                        }
                    });
        }
    }
}
