/*
 * Fetches one system message by its id through HomeApi, without keeping any state.
 */
package cn.britenor.kkmembers.module.home.model;

import cn.britenor.kkmembers.api.HomeApi;
import cn.britenor.kkmembers.entity.base.BaseResponse;
import cn.britenor.kkmembers.entity.home.GetSystemMessageInfo;
import cn.britenor.kkmembers.http.RetrofitFactory;
import cn.britenor.kkmembers.module.home.contract.SystemMessageInfoContract;

import io.reactivex.Observable;

public class SystemMessageInfoModel implements SystemMessageInfoContract.ISystemMessageInfoModel {
    public static SystemMessageInfoModel newInstance() {
        return new SystemMessageInfoModel();
    }

    @Override
    public Observable<BaseResponse<GetSystemMessageInfo>> getSystemMessageInfo(int id) {
        // The contract method getSystemMessageInfo maps to HomeApi.getMessageInfo, and id is
        // passed unchanged.
        return RetrofitFactory.getInstance()
                .createApi(HomeApi.class)
                .getMessageInfo(id);
    }
}
