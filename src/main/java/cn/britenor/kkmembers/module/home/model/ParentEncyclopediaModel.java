/*
 * Fetches the encyclopedia list one page at a time through HomeApi, with no state kept.
 */
package cn.britenor.kkmembers.module.home.model;

import cn.britenor.kkmembers.api.HomeApi;
import cn.britenor.kkmembers.entity.base.BasePage;
import cn.britenor.kkmembers.entity.base.BaseResponse;
import cn.britenor.kkmembers.entity.home.GetEncyclopedia;
import cn.britenor.kkmembers.http.RetrofitFactory;
import cn.britenor.kkmembers.module.home.contract.ParentEncyclopediaContract;

import io.reactivex.Observable;

public class ParentEncyclopediaModel implements ParentEncyclopediaContract.IParentEncyclopediaModel {
    public static ParentEncyclopediaModel newInstance() {
        return new ParentEncyclopediaModel();
    }

    @Override
    public Observable<BaseResponse<BasePage<GetEncyclopedia>>> getEncyclopediaList(int pageno) {
        // pageno is passed unchanged to encyclopediaList, and each response wraps a BasePage of
        // GetEncyclopedia items, so keeping track of pages is left to the caller.
        return RetrofitFactory.getInstance()
                .createApi(HomeApi.class)
                .encyclopediaList(pageno);
    }


}
