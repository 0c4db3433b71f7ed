/*
 * Loads partner details through HomeApi for two kinds of partner, shops by shop_id and
 * institutions by iid. Each result is returned as the matching nested bean of GetMainPage.
 */
package cn.britenor.kkmembers.module.home.model;

import cn.britenor.kkmembers.api.HomeApi;
import cn.britenor.kkmembers.entity.base.BaseResponse;
import cn.britenor.kkmembers.entity.home.GetMainPage;
import cn.britenor.kkmembers.http.RetrofitFactory;
import cn.britenor.kkmembers.module.home.contract.PartnerContract;

import io.reactivex.Observable;

/**
 * Implements PartnerContract.IHomeModel, which is a different interface from
 * HomeContract.IHomeModel.
 */
public class PartnerModel implements PartnerContract.IHomeModel {

    public static PartnerModel newInstance() {
        return new PartnerModel();
    }

    @Override
    public Observable<BaseResponse<GetMainPage.ShopBean>> getPartnerDetail(String shop_id) {
        return RetrofitFactory.getInstance()
                .createApi(HomeApi.class)
                .getPartnerDetail(shop_id);
    }

    @Override
    public Observable<BaseResponse<GetMainPage.SchoolBean>> getPartnerInstitutionDetail(String iid) {
        // Returns GetMainPage.SchoolBean, while getPartnerDetail returns ShopBean.
        return RetrofitFactory.getInstance()
                .createApi(HomeApi.class)
                .getPartnerInstitutionDetail(iid);
    }
}
