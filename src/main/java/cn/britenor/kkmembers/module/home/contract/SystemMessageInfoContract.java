/*
 * Declares the types for loading one system message by int id. The model wraps
 * GetSystemMessageInfo in a BaseResponse Observable, and the presenter, typed on model and view
 * through BasePresenter, mirrors that call with a void method.
 */
package cn.britenor.kkmembers.module.home.contract;

import cn.britenor.kkmembers.base.BasePresenter;
import cn.britenor.kkmembers.base.IBaseModel;
import cn.britenor.kkmembers.base.IBaseView;
import cn.britenor.kkmembers.entity.base.BaseResponse;
import cn.britenor.kkmembers.entity.home.GetSystemMessageInfo;

import io.reactivex.Observable;

public interface SystemMessageInfoContract {
    interface ISystemMessageInfoView extends IBaseView{
        /**
         * Only a success callback is declared, so the view has no hook for a failed load.
         */
        void showGetSystemMessageInfoSuccess(GetSystemMessageInfo systemMessageInfo);
    }
    interface ISystemMessageInfoModel extends IBaseModel{
        Observable<BaseResponse<GetSystemMessageInfo>> getSystemMessageInfo(int messageId);
    }
    abstract class SystemMessageInfoPresenter extends BasePresenter<ISystemMessageInfoModel, ISystemMessageInfoView> {
        public abstract void getSystemMessageInfo(int messageId);
    }

}
