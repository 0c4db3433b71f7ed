/*
 * Fetches one page of announcements by date and school and feeds the view. The model's Observable
 * passes through RxScheduler's transform and the view's bindToLife, then a BaseObserver shows a
 * loading dialog, delivers the items with both paging flags or a failure call, and dismisses the
 * dialog. The date string is passed along without being read.
 */
package cn.britenor.kkmembers.module.school.presenter;

import cn.britenor.kkmembers.entity.base.BaseObserver;
import cn.britenor.kkmembers.entity.base.BasePage;
import cn.britenor.kkmembers.entity.school.GetAnnouncement;
import cn.britenor.kkmembers.module.school.contract.AnnouncementContract;
import cn.britenor.kkmembers.module.school.model.AnnouncementModel;
import cn.britenor.kkmembers.rx.RxScheduler;

/**
 * Loads a page of announcements for the given month and school, and passes the items
 * and paging flags to the view.
 */
public class AnnouncementPresenter extends AnnouncementContract.AnnouncementPresenter {

    /**
     * Returns a new presenter on each call.
     */
    public static AnnouncementPresenter newInstance(){
        return new AnnouncementPresenter();
    }
    @Override
    public AnnouncementContract.IAnnouncementModel getModel() {
        return AnnouncementModel.newInstance();
    }

    @Override
    public void onStart() {

    }

    @Override
    public void getAnnouncementList(String token, String date, int page, String schoolId) {
        // If the model or the view is not set, the request is skipped and the view gets no
        // callback.
        if(mIModel != null && mIView != null){
            // All four arguments go to the model unchanged and in the same order.
            mIModel.getAnnouncementList(token, date, page, schoolId)
                    .compose(RxScheduler.rxSchedulerTransform())
                    .compose(mIView.bindToLife())
                    .subscribe(new BaseObserver<BasePage<GetAnnouncement>>() {
                        @Override
                        protected void onStart() {
                            mIView.showLoadingDialog();
                        }

                        @Override
                        protected void onSuccess(BasePage<GetAnnouncement> getAnnouncementBasePage) throws Exception {
                            // The refresh and load-more flags come from the returned page, so the
                            // view's choice to replace or append follows the response, not the
                            // page argument.
                            mIView.showGetAnnouncementSuccess(getAnnouncementBasePage.getList(),
                                    getAnnouncementBasePage.isRefresh(),
                                    getAnnouncementBasePage.isCanLoadMore());
                        }
                        @Override
                        protected void onError(String  message) throws Exception {
                            // The message is ignored, and the view gets only a plain failure
                            // signal.
                            mIView.showGetAnnouncementFailed();
                        }

                        @Override
                        protected void onFinish() {
                            // Closes the dialog that onStart showed.
                            mIView.dismissLoadingDialog();

                        }
                    });
        }
    }
}
