/*
 * Serves the chat screen with two independent requests on the school home API: one reads a page of
 * messages with a contact, and one posts a new message to that contact. Both return Observables
 * unsubscribed, so the presenter handles scheduling and lifecycle.
 */
package cn.britenor.kkmembers.module.school.model;

import cn.britenor.kkmembers.api.SchoolHomeApi;
import cn.britenor.kkmembers.entity.base.BasePage;
import cn.britenor.kkmembers.entity.base.BaseResponse;
import cn.britenor.kkmembers.entity.school.GetChat;
import cn.britenor.kkmembers.http.RetrofitFactory;
import cn.britenor.kkmembers.module.school.contract.SMSDetailContract;

import io.reactivex.Observable;

public class SMSDetailModel implements SMSDetailContract.ISMSDetailModel {

    /**
     * Returns a new instance each call; neither request shares state through the model.
     */
    public static SMSDetailModel newInstance() {
        return new SMSDetailModel();
    }

    @Override
    public Observable<BaseResponse<BasePage<GetChat>>> getChatPage(String token, int pageNo, int contactId) {
        return RetrofitFactory.getInstance()
                .createApi(SchoolHomeApi.class)
                .getChatPage(token,pageNo,contactId);
    }

    @Override
    public Observable<BaseResponse<Object>> sendChatMessage(String token, int contactId,String content) {
        return RetrofitFactory.getInstance()
                .createApi(SchoolHomeApi.class)
                .sendChatMessage(token,contactId,content);
    }

}
