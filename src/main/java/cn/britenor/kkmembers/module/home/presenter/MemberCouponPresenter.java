/*
 * Loads two GetDiscount results for the member coupon view, through getDiscountList and
 * getKKStart. Both methods have the same shape and result type and differ only in the model call
 * and the view callbacks they reach. Each checks for an attached view and model, applies the
 * scheduler transform and lifecycle binding, shows the loading dialog in onStart and dismisses it
 * in onFinish. On an error string each runs the base handling before its own failure callback.
 */
package cn.britenor.kkmembers.module.home.presenter;

import cn.britenor.kkmembers.entity.base.BaseObserver;
import cn.britenor.kkmembers.entity.home.GetDiscount;
import cn.britenor.kkmembers.module.home.contract.MemberCouponContract;
import cn.britenor.kkmembers.module.home.model.MemberCouponModel;
import cn.britenor.kkmembers.rx.RxScheduler;

public class MemberCouponPresenter extends MemberCouponContract.MemberCouponPresenter{
    public static MemberCouponPresenter newInstance(){
        return new MemberCouponPresenter();
    }
    @Override
    public MemberCouponContract.IMemberCouponModel getModel() {
        return MemberCouponModel.newInstance();
    }

    @Override
    public void getDiscountList() {
        // With no view or model attached the call is dropped without a callback.
        if(mIView==null || mIModel==null)
            return;
        mIModel.getDiscountList()
                .compose(RxScheduler.<GetDiscount>rxSchedulerTransform())
                .compose(mIView.<GetDiscount>bindToLife())
                .subscribe(new BaseObserver<GetDiscount>() {
                    @Override
                    protected void onStart() {
                        mIView.showLoadingDialog();
                    }

                    @Override
                    protected void onSuccess(GetDiscount getDiscount) throws Exception {
                        mIView.showGetDiscountListSuccess(getDiscount);
                    }

                    @Override
                    protected void onError(String errorMsg) throws Exception {
                        super.onError(errorMsg);
                        mIView.showGetDiscountListFailed();
                    }

                    @Override
                    protected void onFinish() {
                        mIView.dismissLoadingDialog();
                    }
                });
    }

    @Override
    public void getKKStart() {
        if(mIView==null || mIModel==null)
            return;
        // A separate request from getDiscountList, but its result is typed as the same GetDiscount
        // class.
        mIModel.getKKStart()
                .compose(RxScheduler.<GetDiscount>rxSchedulerTransform())
                .compose(mIView.<GetDiscount>bindToLife())
                .subscribe(new BaseObserver<GetDiscount>() {
                    @Override
                    protected void onStart() {
                        mIView.showLoadingDialog();
                    }

                    @Override
                    protected void onSuccess(GetDiscount getDiscount) throws Exception {
                        // Routed to showGetKKStartSuccess, not the discount-list callback, so the
                        // view can tell the two results apart.
                        mIView.showGetKKStartSuccess(getDiscount);
                    }

                    @Override
                    protected void onError(String errorMsg) throws Exception {
                        super.onError(errorMsg);
                        // Each request has its own failure callback, so one failing does not
                        // report the other as failed.
                        mIView.showGetKkStartFailed();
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
