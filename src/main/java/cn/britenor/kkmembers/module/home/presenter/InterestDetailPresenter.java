/*
 * Loads one interest record by id and shows it on the view. getInterest checks that both the model
 * and the view are attached, subscribes to the model's request through the scheduler transform and
 * lifecycle binding, opens a loading dialog in onStart and closes it in onFinish, and passes the
 * result to the view's showSuccess.
 */
package cn.britenor.kkmembers.module.home.presenter;

import cn.britenor.kkmembers.entity.base.BaseObserver;
import cn.britenor.kkmembers.entity.home.GetInterest;
import cn.britenor.kkmembers.module.home.contract.InterestDetailContract;
import cn.britenor.kkmembers.module.home.model.InterestDetailModel;
import cn.britenor.kkmembers.rx.RxScheduler;

public class InterestDetailPresenter extends InterestDetailContract.InterestDetailPresenter {
    public static InterestDetailPresenter newInstance(){
        return new InterestDetailPresenter();
    }
    @Override
    public InterestDetailContract.IInterestDetailModel getModel() {
        return InterestDetailModel.newInstance();
    }

    @Override
    public void getInterest(int id) {
        // A missing model or view means no request and no callbacks.
        if(mIModel==null || mIView==null)
            return;
        mIModel.getInterest(id)
                .compose(RxScheduler.<GetInterest>rxSchedulerTransform())
                .compose(mIView.<GetInterest>bindToLife())
                .subscribe(new BaseObserver<GetInterest>() {
                    @Override
                    protected void onStart() {
                        mIView.showLoadingDialog();
                    }

                    @Override
                    protected void onSuccess(GetInterest getInterest) throws Exception {
                        // The GetInterest object goes to the view as received, without checks.
                        mIView.showSuccess(getInterest);
                    }

                    @Override
                    protected void onFinish() {
                        mIView.dismissLoadingDialog();
                    }
                });
    }

    @Override
    public void onStart() {

    }
}
