/*
 * Loads one announcement's detail and shows it in the view. It runs the model's request with
 * RxScheduler's transform and the view's lifecycle binding, and shows a loading dialog around it.
 * There is no onError override, so this presenter makes no failure call to the view.
 */
package cn.britenor.kkmembers.module.school.presenter;

import cn.britenor.kkmembers.entity.base.BaseObserver;
import cn.britenor.kkmembers.entity.school.GetAnnouncementInfo;
import cn.britenor.kkmembers.module.school.contract.AnnouncementDetailContract;
import cn.britenor.kkmembers.module.school.model.AnnouncementDetailModel;
import cn.britenor.kkmembers.rx.RxScheduler;

public class AnnouncementDetailPresenter extends AnnouncementDetailContract.AnnouncementDetailPresenter {

    /**
     * Returns a fresh presenter on each call.
     */
    public static  AnnouncementDetailPresenter  newInstance(){
        return new  AnnouncementDetailPresenter();
    }
    @Override
    public AnnouncementDetailContract.IAnnouncementDetailModel getModel() {
        return AnnouncementDetailModel.newInstance();
    }
    @Override
    public void onStart() {

    }

    @Override
    public void getAnnouncementInfo(String token, int announcementId) {
        // If either the model or the view is null, the request is skipped silently.
        if (mIModel!=null&&mIView!=null){
            // The stream is scheduled first and then bound to the view's lifecycle, and it is
            // subscribed without storing the result.
            mIModel.getAnnouncementInfo(token,announcementId)
                    .compose(RxScheduler.rxSchedulerTransform())
                    .compose(mIView.bindToLife())
                    .subscribe(new BaseObserver<GetAnnouncementInfo>() {
                        @Override
                        protected void onStart() {
                            mIView.showLoadingDialog();
                        }

                        @Override
                        protected void onSuccess(GetAnnouncementInfo data) throws Exception {
                            // The whole detail object goes to the view as it is.
                            mIView.showAnnouncementInfoSuccess(data);
                        }

                        @Override
                        protected void onFinish() {
                            // The dialog shown in onStart is dismissed here.
                            mIView.dismissLoadingDialog();

                        }
                    });
        }
    }
}
