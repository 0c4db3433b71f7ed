/*
 * Declares the three roles of the register module. The view holds the callbacks for each outcome,
 * the model makes calls that return RxJava Observables of BaseResponse, and an abstract presenter
 * ties one model to one view. The presenter methods mirror the model calls, plus a province-list
 * lookup that takes a Context.
 */
package cn.britenor.kkmembers.module.register.contract;

import android.content.Context;

import cn.britenor.kkmembers.base.BasePresenter;
import cn.britenor.kkmembers.base.IBaseModel;
import cn.britenor.kkmembers.base.IBaseView;
import cn.britenor.kkmembers.entity.base.BaseResponse;
import cn.britenor.kkmembers.entity.register.CityInfo;

import io.reactivex.Observable;

import java.util.List;

public class RegisterContract {

    /**
     * Every request pairs a success callback with a failure callback. Only onRegisterError carries
     * a message; the other failure callbacks take no arguments.
     */
    public interface IRegisterView extends IBaseView {

        void onGetUserProtocolSuccess(Object data);

        void onGetUserProtocolFail();

        void onProvinceSuccess(List<CityInfo> list);

        void onProvinceError();


        void onCodeSuccess();

        void onCodeFail();

        /**
         * Receives the whole response rather than only its data, so the view can read any of its
         * fields.
         */
        void onRegisterSuccess(BaseResponse response);

        void onRegisterError(String msg);

    }

    /**
     * Each call returns an Observable, so nothing runs until the result is subscribed to.
     */
    public interface IRegisterModel extends IBaseModel {
        /**
         * 发送验证码
         */
        Observable<BaseResponse<Object>> getValidateCode(String phone);

        /**
         * 注册
         */
        Observable<BaseResponse<Object>> register(String name, String mobile, String
                validateCode, String password, String kidsNum, String relationship, String child, String email, String address, String detailedAddress);


        /**
         * 用户协议
         */
        Observable<BaseResponse<Object>> getUserProtocol(int type);

    }

    /**
     * register hands its ten arguments to IRegisterModel.register in the same order.
     */
    public static abstract class RegisterPresenter extends BasePresenter<IRegisterModel, IRegisterView> {

        public abstract void getUserProtocol(int type);

        /**
         * This is the only presenter call with no counterpart in IRegisterModel.
         */
        public abstract void getProvinceList(Context context);

        /**
         * 获取验证码
         */
        public abstract void getValidateCode(String phone);

        /**
         * 注册
         */
        public abstract void register(String name, String mobile, String validateCode, String password, String kidsNum, String relationship, String child, String email, String address, String detailedAddress);
    }


}
