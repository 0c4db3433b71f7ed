/*
 * Loads one page of contact people and hands it to the view. getModel supplies a new SMSModel, and
 * getContactPeoplePage asks it for the page, runs the request through the shared scheduler
 * transform and the view's lifecycle binding, then passes the result to the view. A loading dialog
 * is shown when the subscription starts and dismissed from onFinish.
 */
package cn.britenor.kkmembers.module.school.presenter;

import cn.britenor.kkmembers.entity.base.BaseObserver;
import cn.britenor.kkmembers.entity.base.BasePage;
import cn.britenor.kkmembers.entity.school.GetContactPeople;
import cn.britenor.kkmembers.module.school.contract.SMSContract;
import cn.britenor.kkmembers.module.school.model.SMSModel;
import cn.britenor.kkmembers.rx.RxScheduler;

public class SMSPresenter extends SMSContract.SMSPresenter {

    public static SMSPresenter newInstance() {
        return new SMSPresenter();
    }

    @Override
    public void onStart() {

    }

    @Override
    public SMSContract.ISMSModel getModel() {
        return SMSModel.newInstance();
    }

    @Override
    public void getContactPeoplePage(String token, int pageIndex) {
        // Returns without sending a request when the model or view is missing, so none of the
        // callbacks below can run.
        if (mIModel == null || mIView == null) return;
        // The lifecycle binding is applied after the scheduler transform, so the subscription is
        // tied to the view.
        mIModel.getContactPeoplePage(token, pageIndex)
                .compose(RxScheduler.<BasePage<GetContactPeople>>rxSchedulerTransform())
                .compose(mIView.bindToLife())
                .subscribe(new BaseObserver<BasePage<GetContactPeople>>() {
                    @Override
                    protected void onStart() {
                        mIView.showLoadingDialog();
                    }

                    @Override
                    protected void onSuccess(BasePage<GetContactPeople> basePage) throws Exception {
                        // Unpacks the page into its list plus the isRefresh and isCanLoadMore
                        // flags, which the view receives as separate arguments.
                        mIView.showGetContactPeoplePageSuccess(basePage.getList(), basePage.isRefresh(), basePage.isCanLoadMore());
                    }

                    @Override
                    protected void onError(String msg) throws Exception {
                        // Runs the base error handling first and then shows the failure state; the
                        // message is not passed to the view.
                        super.onError(msg);
                        mIView.showGetContactPeoplePageFail();
                    }

                    @Override
                    protected void onFinish() {
                        mIView.dismissLoadingDialog();
                    }
                });
    }
}
