/*
 * Serves the screen that shows a single encyclopedia entry, turning an entry id into a HomeApi
 * request and returning its Observable unchanged.
 */
package cn.britenor.kkmembers.module.home.model;

import cn.britenor.kkmembers.api.HomeApi;
import cn.britenor.kkmembers.entity.base.BaseResponse;
import cn.britenor.kkmembers.entity.home.GetEncyclopediaInfo;
import cn.britenor.kkmembers.http.RetrofitFactory;
import cn.britenor.kkmembers.module.home.contract.ParentEncyclopediaInfoContract;

import io.reactivex.Observable;

public class ParentEncyclopediaInfoModel implements ParentEncyclopediaInfoContract.IParentEncyclopediaInfoModel {
    /**
     * Creates a new instance on each call; the class has no fields, so any two instances behave
     * the same.
     */
    public static ParentEncyclopediaInfoModel newInstance() {
        return new ParentEncyclopediaInfoModel();
    }

    /**
     * Loads one encyclopedia entry by encyclopediaId; the int goes straight to getEncyclopediaInfo, with
     * no validation or caching here.
     */
    @Override
    public Observable<BaseResponse<GetEncyclopediaInfo>> getEncyclopediaInfo(int encyclopediaId) {
        // The result type is the single-entry GetEncyclopediaInfo, not the GetEncyclopedia items
        // used in the paged list.
        return RetrofitFactory.getInstance()
                .createApi(HomeApi.class)
                .getEncyclopediaInfo(encyclopediaId);
    }


}
