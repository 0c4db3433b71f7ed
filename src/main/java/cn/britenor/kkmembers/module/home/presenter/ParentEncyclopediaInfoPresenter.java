/*
 * Loads one encyclopedia entry by id for the parent encyclopedia detail view. getEncyclopediaInfo
 * checks that the view and model are attached, subscribes to the model's request through the
 * scheduler transform and lifecycle binding, shows the loading dialog in onStart and closes it in
 * onFinish, and passes the GetEncyclopediaInfo result to the view.
 */
package cn.britenor.kkmembers.module.home.presenter;

import cn.britenor.kkmembers.entity.base.BaseObserver;
import cn.britenor.kkmembers.entity.home.GetEncyclopediaInfo;
import cn.britenor.kkmembers.module.home.contract.ParentEncyclopediaInfoContract;
import cn.britenor.kkmembers.module.home.model.ParentEncyclopediaInfoModel;
import cn.britenor.kkmembers.rx.RxScheduler;

public class ParentEncyclopediaInfoPresenter extends ParentEncyclopediaInfoContract.ParentEncyclopediaInfoPresenter{
    public static ParentEncyclopediaInfoPresenter newInstance(){
        return new ParentEncyclopediaInfoPresenter();
    }
    @Override
    public ParentEncyclopediaInfoContract.IParentEncyclopediaInfoModel getModel() {
        return ParentEncyclopediaInfoModel.newInstance();
    }

    @Override
    public void getEncyclopediaInfo(int id) {
        // Returns early, with no request, if the view or model is missing.
        if(mIView==null || mIModel==null)
            return;
        mIModel.getEncyclopediaInfo(id)
                .compose(RxScheduler.<GetEncyclopediaInfo>rxSchedulerTransform())
                .compose(mIView.<GetEncyclopediaInfo>bindToLife())
                .subscribe(new BaseObserver<GetEncyclopediaInfo>() {
                    @Override
                    protected void onStart() {
                        mIView.showLoadingDialog();
                    }

                    @Override
                    protected void onSuccess(GetEncyclopediaInfo getEncyclopediaInfo) throws Exception {
                        // The result is handed over as received; this presenter does not inspect
                        // it.
                        mIView.showGetParentEncyclopediaInfoSuccess(getEncyclopediaInfo);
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
