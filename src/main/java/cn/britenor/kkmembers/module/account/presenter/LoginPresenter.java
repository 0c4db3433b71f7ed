/*
 * Logs the user in either with an account and password or with WeChat profile data, and gives the
 * resulting Login to the view. The two login overloads differ only in how many arguments they take
 * and in which model method they call. Both use the same observer, so showSuccess cannot tell the
 * two routes apart. Each call does nothing unless the base's mIModel and mIView are set, and it
 * brackets the request with the loading dialog.
 */
package cn.britenor.kkmembers.module.account.presenter;

import cn.britenor.kkmembers.entity.base.BaseObserver;
import cn.britenor.kkmembers.entity.base.BaseResponse;
import cn.britenor.kkmembers.entity.login.Login;
import cn.britenor.kkmembers.module.account.contract.LoginContract;
import cn.britenor.kkmembers.module.account.model.LoginModel;
import cn.britenor.kkmembers.rx.RxScheduler;

public class LoginPresenter extends LoginContract.LoginPresenter {

    public static LoginPresenter newInstance() {

        return new LoginPresenter();
    }

    @Override
    public void onStart() {

    }

    @Override
    public LoginContract.ILoginModel getModel() {

        return LoginModel.newInstance();
    }

    @Override
    public void login(String account, String password) {
        if (mIModel != null && mIView != null) {
            // The explicit type arguments fix both transforms to BaseResponse<Login>, matching the
            // BaseObserver<Login> below.
            mIModel.login(account, password)
                    .compose(RxScheduler.<BaseResponse<Login>>rxSchedulerTransform())
                    .compose(mIView.<BaseResponse<Login>>bindToLife())
                    .subscribe(new BaseObserver<Login>() {
                        @Override
                        protected void onStart() {

                            mIView.showLoadingDialog();
                        }

                        @Override
                        protected void onSuccess(Login data) throws Exception {

                            // The unwrapped Login object is passed to the view and is not stored
                            // here.
                            mIView.showSuccess(data);
                        }

                        @Override
                        protected void onFinish() {

                            mIView.dismissLoadingDialog();
                        }
                    });
        }
    }

    @Override
    public void login(final String openId, final String nickName, final String headImgUrl) {
        if (mIModel != null && mIView != null) {
            mIModel.loginByWechat(openId, nickName, headImgUrl)
                    .compose(RxScheduler.<BaseResponse<Login>>rxSchedulerTransform())
                    .compose(mIView.<BaseResponse<Login>>bindToLife())
                    .subscribe(new BaseObserver<Login>() {
                        @Override
                        protected void onStart() {

                            mIView.showLoadingDialog();
                        }

                        @Override
                        protected void onSuccess(Login data) throws Exception {

                            mIView.showSuccess(data);
                        }

                        @Override
                        protected void onFinish() {

                            mIView.dismissLoadingDialog();
                        }
                    });
        }
    }
}
