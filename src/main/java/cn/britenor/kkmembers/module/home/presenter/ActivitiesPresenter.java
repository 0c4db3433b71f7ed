/*
 * Presenter for the activity list screen: getActivityList asks the model for one page of
 * activities, runs it through the shared scheduler transform and the view's bindToLife, and hands
 * the result to the view. A loading dialog is shown when the subscription starts and dismissed in
 * onFinish. On success the page's list, refresh flag and load-more flag go to the view; on an
 * error string the base observer's handling runs first and then the view's failure callback.
 */
package cn.britenor.kkmembers.module.home.presenter;

import cn.britenor.kkmembers.entity.base.BaseObserver;
import cn.britenor.kkmembers.entity.base.BasePage;
import cn.britenor.kkmembers.entity.home.GetActivity;
import cn.britenor.kkmembers.module.home.contract.ActivitiesContract;
import cn.britenor.kkmembers.module.home.model.ActivitiesModel;
import cn.britenor.kkmembers.rx.RxScheduler;

/**
 * 活动界面 presenter
 */
public class ActivitiesPresenter extends ActivitiesContract.ActivitiesPresenter {

    public static ActivitiesPresenter newInstance(){
        return new ActivitiesPresenter();
    }

    @Override
    public ActivitiesContract.IActivitiesModel getModel() {
        return ActivitiesModel.newInstance();
    }

    @Override
    public void onStart() {

    }


    /**
     * 获取活动列表
     * @param index 页码
     */
    @Override
    public void getActivityList(int index) {
        // Both the view and the model must already be attached; otherwise the request is silently
        // skipped and no view callback fires.
        if(mIView==null || mIModel==null)
            return;
        mIModel.getActivityList(index)
                .compose(RxScheduler.<BasePage<GetActivity>>rxSchedulerTransform())
                .compose(mIView.<BasePage<GetActivity>>bindToLife())
                .subscribe(new BaseObserver<BasePage<GetActivity>>() {
                    @Override
                    protected void onStart() {
                        mIView.showLoadingDialog();
                    }

                    @Override
                    protected void onSuccess(BasePage<GetActivity> basePage) throws Exception {
                        mIView.showGetActivityListSuccess(basePage.getList(),basePage.isRefresh(),basePage.isCanLoadMore());
                    }

                    @Override
                    protected void onError(String errorMsg) throws Exception {
                        super.onError(errorMsg);
                        mIView.showGetActivityListFailed();
                    }

                    @Override
                    protected void onFinish() {
                        mIView.dismissLoadingDialog();
                    }
                });
    }
}
