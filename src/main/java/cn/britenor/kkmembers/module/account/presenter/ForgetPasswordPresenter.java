/*
 * Drives password recovery. It asks the model to send a validation code to a phone number and to
 * reset a password, then tells the view when each succeeds. Both methods run only when the base's
 * mIModel and mIView are non-null. Both pass the model's observable through RxScheduler's
 * transform and the view's bindToLife. Both wrap the request in a loading dialog that is shown in
 * onStart and dismissed in onFinish. Failures are not handled here and fall to BaseObserver.
 */
package cn.britenor.kkmembers.module.account.presenter;

import cn.britenor.kkmembers.entity.base.BaseObserver;
import cn.britenor.kkmembers.module.account.contract.ForgetPasswordContract;
import cn.britenor.kkmembers.module.account.model.ForgetPasswordModel;
import cn.britenor.kkmembers.rx.RxScheduler;

public class ForgetPasswordPresenter extends ForgetPasswordContract.ForgetPasswordPresenter {

    public static ForgetPasswordPresenter newInstance() {

        return new ForgetPasswordPresenter();
    }

    @Override
    public void onStart() {

    }

    @Override
    public ForgetPasswordContract.IForgetPasswordModel getModel() {

        // Returns a new model from ForgetPasswordModel.newInstance on every call.
        return ForgetPasswordModel.newInstance();
    }

    @Override
    public void getValidateCode(String phone) {
        if (mIModel != null && mIView != null) {
            // The phone string is passed on unchanged.
            mIModel.getValidateCode(phone)
                    .compose(RxScheduler.rxSchedulerTransform())
                    .compose(mIView.bindToLife())
                    .subscribe(new BaseObserver<Object>() {
                        @Override
                        protected void onStart() {

                            mIView.showLoadingDialog();
                        }

                        @Override
                        protected void onSuccess(Object o) throws Exception {

                            // The success payload is ignored; the view only learns that the
                            // request succeeded.
                            mIView.showGetValidateCodeSuccess();
                        }

                        @Override
                        protected void onFinish() {

                            mIView.dismissLoadingDialog();
                        }
                    });
        }
    }

    /**
     * Arguments go to the model in this order. All three are strings, so swapping validateCode and
     * newPassword would still compile.
     */
    @Override
    public void resetPassword(String account, String validateCode, String newPassword) {
        if (mIModel != null && mIView != null) {
            mIModel.resetPassword(account, validateCode, newPassword)
                    .compose(RxScheduler.rxSchedulerTransform())
                    .compose(mIView.bindToLife())
                    .subscribe(new BaseObserver<Object>() {
                        @Override
                        protected void onStart() {

                            mIView.showLoadingDialog();
                        }

                        @Override
                        protected void onSuccess(Object o) throws Exception {

                            // The response body is dropped, and only success is signalled to the
                            // view.
                            mIView.showResetPasswordSuccess();
                        }

                        @Override
                        protected void onFinish() {

                            mIView.dismissLoadingDialog();
                        }
                    });
        }
    }
}
