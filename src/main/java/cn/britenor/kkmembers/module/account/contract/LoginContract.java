/*
 * Defines login as a view, a model and an abstract presenter. Both password login and WeChat login
 * deliver a Login entity to the view's single success callback.
 */
package cn.britenor.kkmembers.module.account.contract;

import cn.britenor.kkmembers.base.BasePresenter;
import cn.britenor.kkmembers.base.IBaseModel;
import cn.britenor.kkmembers.base.IBaseView;
import cn.britenor.kkmembers.entity.base.BaseResponse;
import cn.britenor.kkmembers.entity.login.Login;

import io.reactivex.Observable;

public interface LoginContract {
    interface ILoginView extends IBaseView{
        void showSuccess(Login login);
    }

    interface ILoginModel extends IBaseModel{
        Observable<BaseResponse<Login>> login(String loginAccount, String loginPassword);
        Observable<BaseResponse<Login>> loginByWechat(String openId, String nickName, String headImgUrl);
    }

    abstract class LoginPresenter extends BasePresenter<ILoginModel, ILoginView>{
        public abstract void login(String loginAccount, String loginPassword);
        /**
         * login is overloaded by argument count: two strings are account and password, and three
         * are the WeChat open id, nickname and head image URL. The model names this second path
         * loginByWechat.
         */
        public abstract void login(String openId, String nickName, String headImgUrl);
    }
}
