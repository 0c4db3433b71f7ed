/*
 * Declares two parameterless fetches that both yield GetDiscount, a discount list and a KK start
 * call. Each fetch has a model method returning an Observable of BaseResponse, a presenter method,
 * and a success and a failure callback on the view.
 */
package cn.britenor.kkmembers.module.home.contract;

import cn.britenor.kkmembers.base.BasePresenter;
import cn.britenor.kkmembers.base.IBaseModel;
import cn.britenor.kkmembers.base.IBaseView;
import cn.britenor.kkmembers.entity.base.BaseResponse;
import cn.britenor.kkmembers.entity.home.GetDiscount;

import io.reactivex.Observable;

public interface MemberCouponContract {
    interface IMemberCouponView extends IBaseView {
        void showGetDiscountListSuccess(GetDiscount getDiscount);
        void showGetDiscountListFailed();
        /**
         * Both success callbacks take the same GetDiscount type, so the callback, not the payload,
         * tells which fetch produced a result.
         */
        void showGetKKStartSuccess(GetDiscount getDiscount);
        void showGetKkStartFailed();
    }

    interface IMemberCouponModel extends IBaseModel {
        Observable<BaseResponse<GetDiscount>> getDiscountList();
        Observable<BaseResponse<GetDiscount>> getKKStart();
    }

    abstract class MemberCouponPresenter extends BasePresenter<IMemberCouponModel, IMemberCouponView> {
        public abstract void getDiscountList();
        public abstract void getKKStart();
    }


}
