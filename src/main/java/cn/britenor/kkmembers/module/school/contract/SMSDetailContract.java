package cn.britenor.kkmembers.module.school.contract;

import cn.britenor.kkmembers.base.BasePresenter;
import cn.britenor.kkmembers.base.IBaseModel;
import cn.britenor.kkmembers.base.IBaseView;
import cn.britenor.kkmembers.entity.base.BasePage;
import cn.britenor.kkmembers.entity.base.BaseResponse;
import cn.britenor.kkmembers.entity.school.GetChat;

import io.reactivex.Observable;

import java.util.List;

/**
 * 短信详情
 */
public interface SMSDetailContract {
    interface ISMSDetailView extends IBaseView{
        void showGetChatSuccess(List<GetChat> list,boolean isRefresh,boolean isCanLoadMore);
        void showGetChatFail();
        /**
         * Sending has a success callback, with the text sent, but no failure callback of its own.
         */
        void showSendChatMessageSuccess(String content);
    }
    /**
     * The same int id selects the conversation, both for reading pages and for sending.
     */
    interface ISMSDetailModel extends IBaseModel{
        Observable<BaseResponse<BasePage<GetChat>>> getChatPage(String token, int page, int id);
        /**
         * The response body is typed Object, and nothing from it reaches the view: its success
         * callback gets the text that was sent.
         */
        Observable<BaseResponse<Object>> sendChatMessage(String token, int id, String content);
    }
    abstract class SMSDetailPresenter extends BasePresenter<ISMSDetailModel,ISMSDetailView>{
        public abstract void getChatPage(String token, int page, int id);
        public abstract void sendChatMessage(String token, int id, String content);
    }
}
