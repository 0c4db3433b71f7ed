/*
 * Backs the system message screens by loading the message type list, a filtered page of messages
 * and the user's own message page, each with one HomeApi call from RetrofitFactory. There is no
 * shared state, so nothing here forces the type list to be fetched before the other two.
 */
package cn.britenor.kkmembers.module.home.model;

import cn.britenor.kkmembers.api.HomeApi;
import cn.britenor.kkmembers.entity.base.BasePage;
import cn.britenor.kkmembers.entity.base.BaseResponse;
import cn.britenor.kkmembers.entity.home.GetMineSysMsgInfo;
import cn.britenor.kkmembers.entity.home.GetSystemMessage;
import cn.britenor.kkmembers.entity.home.GetSystemMessageType;
import cn.britenor.kkmembers.http.RetrofitFactory;
import cn.britenor.kkmembers.module.home.contract.SystemMessageContract;

import io.reactivex.Observable;

import java.util.List;

public class SystemMessageModel implements SystemMessageContract.ISystemMessageModel {

    public static SystemMessageModel newInstance() {
        return new SystemMessageModel();
    }

    @Override
    public Observable<BaseResponse<List<GetSystemMessageType>>> messageTypeList() {
        // Returns all types in one plain list with no paging.
        return RetrofitFactory.getInstance()
                .createApi(HomeApi.class)
                .messageTypeList();
    }

    @Override
    public Observable<BaseResponse<BasePage<GetSystemMessage>>> getSystemMessageList(int page, int type, String searchKey) {
        // The arguments go to messageList in the order page, type, searchKey.
        return RetrofitFactory.getInstance()
                .createApi(HomeApi.class)
                .messageList(page,type,searchKey);
    }

    @Override
    public Observable<BasePage<GetMineSysMsgInfo.RowsBean>> getMineSysMsgList(String token, int page_index, int page_size) {
        // This result is a bare BasePage, not wrapped in BaseResponse like the other two, so
        // callers read the rows without a response envelope.
        return RetrofitFactory.getInstance()
                .createApi(HomeApi.class)
                .systemList(token,page_index,page_size);
    }
}
