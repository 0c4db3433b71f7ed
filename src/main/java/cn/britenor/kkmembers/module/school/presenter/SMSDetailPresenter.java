/*
 * Drives the chat screen with two flows through one model. getChatPage loads a page of messages
 * with a contact and passes the items and paging flags to the view. sendChatMessage posts text to
 * that contact and, on success, echoes the same text back to the view. Both flows use
 * RxScheduler's transform, bind to the view's lifecycle and show a loading dialog. Only the page
 * load overrides onError.
 */
package cn.britenor.kkmembers.module.school.presenter;

import cn.britenor.kkmembers.entity.base.BaseObserver;
import cn.britenor.kkmembers.entity.base.BasePage;
import cn.britenor.kkmembers.entity.school.GetChat;
import cn.britenor.kkmembers.module.school.contract.SMSDetailContract;
import cn.britenor.kkmembers.module.school.model.SMSDetailModel;
import cn.britenor.kkmembers.rx.RxScheduler;

public class SMSDetailPresenter extends SMSDetailContract.SMSDetailPresenter {

    /**
     * Returns a new presenter on each call.
     */
    public static SMSDetailPresenter newInstance() {
        return new SMSDetailPresenter();
    }

    @Override
    public SMSDetailContract.ISMSDetailModel getModel() {
        return SMSDetailModel.newInstance();
    }

    @Override
    public void onStart() {
    }

    @Override
    public void getChatPage(String token, int pageNo, int contactId) {
        // If the model or the view is unset, the page load is skipped silently.
        if (mIModel != null && mIView != null) {
            // The page number and contact id go through unchanged; scheduling comes before the
            // lifecycle binding.
            mIModel.getChatPage(token, pageNo, contactId)
                    .compose(RxScheduler.rxSchedulerTransform())
                    .compose(mIView.bindToLife())
                    .subscribe(new BaseObserver<BasePage<GetChat>>() {
                        @Override
                        protected void onStart() {
                            mIView.showLoadingDialog();
                        }

                        @Override
                        protected void onSuccess(BasePage<GetChat> basePage) throws Exception {
                            // Both paging flags come from the returned page rather than from
                            // pageNo, so the view's refresh-or-append choice follows the response.
                            mIView.showGetChatSuccess(basePage.getList(),
                                    basePage.isRefresh(),
                                    basePage.isCanLoadMore());
                        }

                        @Override
                        protected void onError(String message) throws Exception {
                            // Calling super first keeps BaseObserver's own error handling before
                            // the view is told the load failed; the other presenters here that
                            // override onError do not call it.
                            super.onError(message);
                            mIView.showGetChatFail();
                        }

                        @Override
                        protected void onFinish() {
                            // The dialog shown in onStart is dismissed here.
                            mIView.dismissLoadingDialog();
                        }
                    });
        }
    }

    @Override
    public void sendChatMessage(String token, int contactId,String content) {
  /*
    model层向服务器发送请求
  */
        if (mIModel != null && mIView != null) {
            // This observer has no onError override, so a failed send neither calls the view nor
            // echoes the text back.
            mIModel.sendChatMessage(token, contactId,content)
                    .compose(RxScheduler.rxSchedulerTransform())
                    .compose(mIView.bindToLife())
                    .subscribe(new BaseObserver<Object>() {
                        @Override
                        protected void onStart() {
                            // This is the same loading dialog that the page load uses.
                            mIView.showLoadingDialog();
                        }

                        // The response body is ignored; the view is only told that the send
                        // succeeded, and with which text.
                        @Override
                        protected void onSuccess(Object object) throws Exception {
                            mIView.showSendChatMessageSuccess(content);
                        }

                        @Override
                        protected void onFinish() {
                            // The dialog from onStart is dismissed here, after the send finishes.
                            mIView.dismissLoadingDialog();
                        }
                    });
        }
    }
}
