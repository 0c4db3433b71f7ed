/*
 * Declares the account-info module's view, model and abstract presenter, with the presenter tied
 * to both through BasePresenter. The model returns RxJava Observables of server responses. The
 * presenter's uploads takes a single File, while the model's uploads takes a list of multipart
 * parts. User info and address updates have the same parameters on presenter and model.
 */
package cn.britenor.kkmembers.module.account.contract;

import cn.britenor.kkmembers.base.BasePresenter;
import cn.britenor.kkmembers.base.IBaseModel;
import cn.britenor.kkmembers.base.IBaseView;
import cn.britenor.kkmembers.entity.account.GetUpload;
import cn.britenor.kkmembers.entity.base.BaseResponse;

import io.reactivex.Observable;

import java.io.File;
import java.util.List;

import okhttp3.MultipartBody;

public interface AccountInfoContract {
    interface IAccountInfoView extends IBaseView{
        /**
         * Takes the upload result. In this view, only the address update has a failure callback.
         */
        void showUploadsSuccess(GetUpload getUpload);
        void showUpdateUserInfoSuccess();
        void updateAddressSuccess();
        void updateAddressFail();
    }

    interface IAccountInfoModel extends IBaseModel {
        Observable<BaseResponse<GetUpload>> uploads(List<MultipartBody.Part> parts);
        /**
         * sex and type are plain ints, and this contract sets no range for them.
         */
        Observable<BaseResponse<Object>> updateUserInfo(String token, String headimgKey, int sex, String name, String relationship, String email, int type);
        Observable<BaseResponse<Object>> updateAddress(String token, String address);
    }

    abstract class AccountInfoPresenter extends BasePresenter<IAccountInfoModel, IAccountInfoView> {
        public abstract void uploads(File file);
        public abstract void updateUserInfo(String token, String headimgKey, int sex, String name, String relationship, String email, int type);
        public abstract void updateAddress(String token, String address);
    }
}
