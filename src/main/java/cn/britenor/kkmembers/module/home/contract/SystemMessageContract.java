/*
 * Declares the system message types: a paged list filtered by an int type and a search key, the
 * current user's message list keyed by token and page numbers, and the list of message types. Two
 * model calls wrap results in BaseResponse, while getMineSysMsgList returns a bare BasePage.
 */
package cn.britenor.kkmembers.module.home.contract;

import cn.britenor.kkmembers.base.BasePresenter;
import cn.britenor.kkmembers.base.IBaseModel;
import cn.britenor.kkmembers.base.IBaseView;
import cn.britenor.kkmembers.entity.base.BasePage;
import cn.britenor.kkmembers.entity.base.BaseResponse;
import cn.britenor.kkmembers.entity.home.GetMineSysMsgInfo;
import cn.britenor.kkmembers.entity.home.GetSystemMessage;
import cn.britenor.kkmembers.entity.home.GetSystemMessageType;

import io.reactivex.Observable;

import java.util.List;

public interface SystemMessageContract {
    interface ISystemMessageView extends IBaseView {
        void showSystemMessageListSuccess(List<GetSystemMessage> list, boolean isLoadRefresh, boolean isLoadMore);
        void showSystemMessageListFailed();
        /**
         * Receives the BasePage object itself rather than an unwrapped list.
         */
        void showMineSysMineList(BasePage<GetMineSysMsgInfo.RowsBean> basePage);
        void showSystemMessageTypeListSuccess(List<GetSystemMessageType> messageTypeList);
    }

    interface ISystemMessageModel extends IBaseModel {
        Observable<BaseResponse<BasePage<GetSystemMessage>>> getSystemMessageList(int page, int type, String searchKey);
        /**
         * Unlike the other two calls, this Observable emits BasePage directly with no BaseResponse
         * around it.
         */
        Observable<BasePage<GetMineSysMsgInfo.RowsBean>> getMineSysMsgList(String token, int pageNum, int pageSize);
        Observable<BaseResponse<List<GetSystemMessageType>>> messageTypeList();
    }

    abstract class SystemMessagePresenter extends BasePresenter<ISystemMessageModel, ISystemMessageView> {
        public abstract void getSystemMessageList(int page, int type,String searchKey);
        public abstract void getMineSysMsgList(String token, int pageNum, int pageSize);
        public abstract void messageTypeList();
    }

}
