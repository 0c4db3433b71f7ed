/*
 * Loads one system message by id for the view. The model's request passes through RxScheduler's
 * transform and the view's bindToLife transform. A BaseObserver then shows a loading dialog at
 * start, hands the result to the view on success and dismisses the dialog on finish. The model
 * comes from getModel, and the view and model fields are set outside this class, so a call made
 * before both exist returns silently.
 */
package cn.britenor.kkmembers.module.home.presenter;

import cn.britenor.kkmembers.entity.base.BaseObserver;
import cn.britenor.kkmembers.entity.home.GetSystemMessageInfo;
import cn.britenor.kkmembers.module.home.contract.SystemMessageInfoContract;
import cn.britenor.kkmembers.module.home.model.SystemMessageInfoModel;
import cn.britenor.kkmembers.rx.RxScheduler;

public class SystemMessageInfoPresenter extends SystemMessageInfoContract.SystemMessageInfoPresenter {

    public static SystemMessageInfoPresenter newInstance() {
        return new SystemMessageInfoPresenter();
    }

    @Override
    public void onStart() {

    }

    @Override
    public SystemMessageInfoContract.ISystemMessageInfoModel getModel() {
        return SystemMessageInfoModel.newInstance();
    }

    @Override
    public void getSystemMessageInfo(int id) {
        // With no view or model attached there is nothing to call or report to, so the request is
        // skipped and no callback fires.
        if (mIView==null||mIModel==null){
            return;
        }
        mIModel.getSystemMessageInfo(id)
                .compose(RxScheduler.rxSchedulerTransform())
                .compose(mIView.bindToLife())
                .subscribe(new BaseObserver<GetSystemMessageInfo>() {

                    @Override
                    protected void onStart() {
                        mIView.showLoadingDialog();
                    }

                    @Override
                    protected void onSuccess(GetSystemMessageInfo getSystemMessageInfo) throws Exception {
                        mIView.showGetSystemMessageInfoSuccess(getSystemMessageInfo);
                    }

                    @Override
                    protected void onFinish() {
                        mIView.dismissLoadingDialog();
                    }
                });;
    }
}
