/*
 * Sends three account requests through the model and reports the results to the view: an image
 * upload, a profile update and an address update. mIModel and mIView come from the contract's
 * presenter base, and each request method does nothing unless both are non-null. Each call passes
 * the model's observable through RxScheduler's transform and then the view's bindToLife before
 * subscribing with a BaseObserver, whose hooks drive the view. The upload and the profile update
 * show a loading dialog on start and dismiss it on finish. The address update shows no dialog and
 * is the only one that reports failure itself.
 */
package cn.britenor.kkmembers.module.account.presenter;

import cn.britenor.kkmembers.entity.account.GetUpload;
import cn.britenor.kkmembers.entity.base.BaseObserver;
import cn.britenor.kkmembers.entity.base.BaseResponse;
import cn.britenor.kkmembers.module.account.contract.AccountInfoContract;
import cn.britenor.kkmembers.module.account.model.AccountInfoModel;
import cn.britenor.kkmembers.rx.RxScheduler;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class AccountInfoPresenter extends AccountInfoContract.AccountInfoPresenter {

    /**
     * Each call builds a new presenter.
     */
    public static AccountInfoPresenter newInstance() {

        return new AccountInfoPresenter();
    }

    @Override
    public void onStart() {

    }

    /**
     * Returns a new model from AccountInfoModel.newInstance every time it is called.
     */
    @Override
    public AccountInfoContract.IAccountInfoModel getModel() {

        return AccountInfoModel.newInstance();
    }

    @Override
    public void uploads(File file) {
        if (mIModel != null && mIView != null) {
            // The file is sent as the single form part named "imgfile", with the file's own name
            // as its filename; a file named avatar.jpg gives a part with filename avatar.jpg.
            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);

            RequestBody imageBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            builder.addFormDataPart("imgfile", file.getName(), imageBody);

            // build() is used only to get the part list, which holds just the one part added
            // above; the list, not the built body, goes to the model.
            List<MultipartBody.Part> parts = builder.build().parts();
            mIModel.uploads(parts)
                    .compose(RxScheduler.<BaseResponse<GetUpload>>rxSchedulerTransform())
                    .compose(mIView.<BaseResponse<GetUpload>>bindToLife())
                    .subscribe(new BaseObserver<GetUpload>() {
                        @Override
                        protected void onStart() {

                            mIView.showLoadingDialog();
                        }

                        @Override
                        protected void onSuccess(GetUpload data) throws Exception {

                            // The GetUpload result goes straight to the view and is not kept here.
                            mIView.showUploadsSuccess(data);
                        }

                        @Override
                        protected void onFinish() {

                            mIView.dismissLoadingDialog();
                        }
                    });
        }
    }

    @Override
    public void updateUserInfo(String token, String headimgKey, int sex, String name, String relationship, String email, int type) {
        if (mIModel != null && mIView != null) {
            // All seven values go to the model in their declared order, and none is checked here.
            mIModel.updateUserInfo(token, headimgKey, sex, name, relationship, email, type)
                    .compose(RxScheduler.rxSchedulerTransform())
                    .compose(mIView.bindToLife())
                    .subscribe(new BaseObserver<Object>() {
                        @Override
                        protected void onStart() {

                            mIView.showLoadingDialog();
                        }

                        @Override
                        protected void onSuccess(Object o) throws Exception {

                            mIView.showUpdateUserInfoSuccess();
                        }

                        @Override
                        protected void onFinish() {

                            mIView.dismissLoadingDialog();
                        }
                    });
        }
    }

    @Override
    public void updateAddress(String token, String address) {
        if (mIModel != null && mIView != null) {
            // No dialog is shown for this request. Failure is handled by overriding
            // onError(String) so that the view gets updateAddressFail; the other two requests
            // leave errors to BaseObserver's own onError.
            mIModel.updateAddress(token, address)
                    .compose(RxScheduler.rxSchedulerTransform())
                    .compose(mIView.bindToLife())
                    .subscribe(new BaseObserver<Object>() {
                        @Override
                        protected void onStart() {

                        }

                        @Override
                        protected void onSuccess(Object o) throws Exception {

                            mIView.updateAddressSuccess();
                        }

                        @Override
                        protected void onFinish() {

                        }

                        @Override
                        protected void onError(String info) throws Exception {

                            mIView.updateAddressFail();
                        }
                    });
        }
    }
}
