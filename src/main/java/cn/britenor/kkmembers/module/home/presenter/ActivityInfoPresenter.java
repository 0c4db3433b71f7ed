/*
 * Loads the detail of a single activity by id and shows it on the view. getActivityInfo checks for
 * an attached view and model, subscribes to the model's request through the scheduler transform
 * and lifecycle binding, and brackets the call with the loading dialog.
 */
package cn.britenor.kkmembers.module.home.presenter;

import cn.britenor.kkmembers.entity.base.BaseObserver;
import cn.britenor.kkmembers.entity.home.GetActivityInfo;
import cn.britenor.kkmembers.module.home.contract.ActivityInfoContract;
import cn.britenor.kkmembers.module.home.model.ActivityInfoModel;
import cn.britenor.kkmembers.rx.RxScheduler;

/**
 * 活动信息 Presenter
 */
public class ActivityInfoPresenter extends ActivityInfoContract.ActivityInfoPresenter {

    public static ActivityInfoPresenter newInstance(){
        return new ActivityInfoPresenter();
    }

    @Override
    public ActivityInfoContract.IActivityInfoModel getModel() {
        return ActivityInfoModel.newInstance();
    }

    @Override
    public void onStart() {

    }

    /**
     * 获取活动详情
     * @param id
     */
    @Override
    public void getActivityInfo(int id) {
        // With no view or model attached nothing is requested.
        if(mIView==null || mIModel==null)
            return;
        mIModel.getActivityInfo(id)
                .compose(RxScheduler.<GetActivityInfo>rxSchedulerTransform())
                .compose(mIView.<GetActivityInfo>bindToLife())
                .subscribe(new BaseObserver<GetActivityInfo>() {
                    @Override
                    protected void onStart() {
                        mIView.showLoadingDialog();
                    }

                    @Override
                    protected void onSuccess(GetActivityInfo getActivityInfo) throws Exception {
                        // The two flags after the data are constant here (true, then false) and do
                        // not depend on the response, unlike the list screen, which reads them
                        // from its page object.
                        mIView.showGetActivityInfoSuccess(getActivityInfo,true,false);
                    }

                    @Override
                    protected void onError(String errorMsg) throws Exception {
                        mIView.showGetActivityInfoFailed();
                    }

                    @Override
                    protected void onFinish() {
                        // Closes the dialog opened in onStart.
                        mIView.dismissLoadingDialog();
                    }
                });

    }
}
