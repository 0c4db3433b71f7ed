/*
 * Declares the types for two detail lookups by string id, a shop partner and an institution, both
 * reusing nested types of GetMainPage. Its view and model interfaces share the names IHomeView and
 * IHomeModel with HomeContract, so imports must pick the right outer interface.
 */
package cn.britenor.kkmembers.module.home.contract;

import cn.britenor.kkmembers.base.BasePresenter;
import cn.britenor.kkmembers.base.IBaseModel;
import cn.britenor.kkmembers.base.IBaseView;
import cn.britenor.kkmembers.entity.base.BaseResponse;
import cn.britenor.kkmembers.entity.home.GetMainPage;

import io.reactivex.Observable;

public interface PartnerContract {
    interface IHomeView extends IBaseView {
        /**
         * showSuccess is overloaded on ShopBean and SchoolBean, so the argument's static type
         * chooses which runs, and a bare null argument would be ambiguous and fail to compile.
         */
        void showSuccess(GetMainPage.ShopBean getShopDetail);
        void showSuccess(GetMainPage.SchoolBean getSchoolBean);
    }

    interface IHomeModel extends IBaseModel {
        Observable<BaseResponse<GetMainPage.ShopBean>> getPartnerDetail(String shopId);
        Observable<BaseResponse<GetMainPage.SchoolBean>> getPartnerInstitutionDetail(String instId);
    }

    abstract class PartnerPresenter extends BasePresenter<IHomeModel, IHomeView> {
        public abstract void getPartnerDetail(String shopId);
        public abstract void getPartnerInstitutionDetail(String instId);
    }

}
