/*
 * Changes the login account and password for the user identified by a token. It forwards the
 * request to the model and tells the view when it succeeds. The request passes through
 * RxScheduler's transform and the view's bindToLife. A loading dialog is shown in onStart and
 * dismissed in onFinish. Failures are left to BaseObserver.
 */
package cn.britenor.kkmembers.module.account.presenter;

import cn.britenor.kkmembers.entity.base.BaseObserver;
import cn.britenor.kkmembers.module.account.contract.ResetLoginInfoContract;
import cn.britenor.kkmembers.module.account.model.ResetLoginInfoModel;
import cn.britenor.kkmembers.rx.RxScheduler;

public class ResetLoginInfoPresenter extends ResetLoginInfoContract.ResetLoginInfoPresenter {

    public static ResetLoginInfoPresenter newInstance() {

        return new ResetLoginInfoPresenter();
    }

    @Override
    public void onStart() {

    }

    @Override
    public ResetLoginInfoContract.IResetLoginInfoModel getModel() {

        // Returns a new model from ResetLoginInfoModel.newInstance on every call.
        return ResetLoginInfoModel.newInstance();
    }

    /**
     * All four values are strings forwarded to the model in this order. The call is skipped
     * silently without a model or view.
     */
    @Override
    public void updateAccount(String token, String account, String password, String confirmPassword) {
        if (mIModel != null && mIView != null) {
            mIModel.updateAccount(token, account, password, confirmPassword)
                    .compose(RxScheduler.rxSchedulerTransform())
                    .compose(mIView.bindToLife())
                    .subscribe(new BaseObserver<Object>() {
                        @Override
                        protected void onStart() {

                            mIView.showLoadingDialog();
                        }

                        @Override
                        protected void onSuccess(Object o) throws Exception {

                            // Only success is signalled to the view; the response body is dropped.
                            mIView.showUpdateAccountSuccess();
                        }

                        @Override
                        protected void onFinish() {

                            mIView.dismissLoadingDialog();
                        }
                    });
        }
    }
}
