/*
 * Loads a partner's detail for the partner view in two forms: getPartnerDetail yields a
 * GetMainPage.ShopBean, and getPartnerInstitutionDetail yields a GetMainPage.SchoolBean. Both are
 * looked up by the same partner id string. Each method checks for an attached model and view,
 * applies the scheduler transform and lifecycle binding, and shows the loading dialog from onStart
 * until onFinish. getModel supplies a PartnerModel typed through the contract's IHomeModel
 * interface.
 */
package cn.britenor.kkmembers.module.home.presenter;

import cn.britenor.kkmembers.entity.base.BaseObserver;
import cn.britenor.kkmembers.entity.home.GetMainPage;
import cn.britenor.kkmembers.module.home.contract.PartnerContract;
import cn.britenor.kkmembers.module.home.model.PartnerModel;
import cn.britenor.kkmembers.rx.RxScheduler;

public class PartnerPresenter extends PartnerContract.PartnerPresenter{
    public static PartnerPresenter newInstance(){
        return new PartnerPresenter();
    }



    @Override
    public void getPartnerDetail(String partnerId) {
        // With no model or view the request is not made.
        if (mIModel == null || mIView == null) return;
        mIModel.getPartnerDetail(partnerId)
                .compose(RxScheduler.<GetMainPage.ShopBean>rxSchedulerTransform())
                .compose(mIView.<GetMainPage.ShopBean>bindToLife())
                .subscribe(new BaseObserver<GetMainPage.ShopBean>() {


                    @Override
                    protected void onStart() {
                        mIView.showLoadingDialog();
                    }

                    @Override
                    protected void onSuccess(GetMainPage.ShopBean shopBeen) throws Exception {
                        // The same view method name, showSuccess, receives the ShopBean here and
                        // the SchoolBean in the institution request, so the view must handle both
                        // types.
                        mIView.showSuccess(shopBeen);
                    }

                    @Override
                    protected void onError(String errorMsg) throws Exception {
                        super.onError(errorMsg);

                    }

                    @Override
                    protected void onFinish() {
                        mIView.dismissLoadingDialog();
                    }
                });
    }

    @Override
    public void getPartnerInstitutionDetail(String partnerId) {
        if (mIModel == null || mIView == null) return;
        // Same flow as getPartnerDetail, but with the institution request and the SchoolBean type.
        mIModel.getPartnerInstitutionDetail(partnerId)
                .compose(RxScheduler.<GetMainPage.SchoolBean>rxSchedulerTransform())
                .compose(mIView.<GetMainPage.SchoolBean>bindToLife())
                .subscribe(new BaseObserver<GetMainPage.SchoolBean>() {


                    @Override
                    protected void onStart() {
                        mIView.showLoadingDialog();
                    }

                    @Override
                    protected void onSuccess(GetMainPage.SchoolBean schoolBean) throws Exception {
                        mIView.showSuccess(schoolBean);
                    }

                    @Override
                    protected void onError(String errorMsg) throws Exception {
                        super.onError(errorMsg);

                    }

                    @Override
                    protected void onFinish() {
                        mIView.dismissLoadingDialog();
                    }
                });
    }

    @Override
    public PartnerContract.IHomeModel getModel() {
        return PartnerModel.newInstance();
    }

    @Override
    public void onStart() {

    }
}
