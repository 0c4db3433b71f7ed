/*
 * Drives the system message screens. messageTypeList fetches the message types,
 * getSystemMessageList fetches one page of messages for a type and search key, and
 * getMineSysMsgList fetches the user's own message page with a token. Each request goes from the
 * model through the scheduler and bindToLife transforms to an observer that brackets it with the
 * view's loading dialog. Failures of all three requests end in showSystemMessageListFailed, so the
 * view clears its list state whichever step broke.
 */
package cn.britenor.kkmembers.module.home.presenter;

import cn.britenor.kkmembers.entity.base.BaseObserver;
import cn.britenor.kkmembers.entity.base.BasePage;
import cn.britenor.kkmembers.entity.home.GetMineSysMsgInfo;
import cn.britenor.kkmembers.entity.home.GetSystemMessage;
import cn.britenor.kkmembers.entity.home.GetSystemMessageType;
import cn.britenor.kkmembers.module.home.contract.SystemMessageContract;
import cn.britenor.kkmembers.module.home.model.SystemMessageModel;
import cn.britenor.kkmembers.rx.RxScheduler;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class SystemMessagePresenter extends SystemMessageContract.SystemMessagePresenter {

    public static SystemMessagePresenter newInstance() {
        return new SystemMessagePresenter();
    }

    @Override
    public void onStart() {

    }

    @Override
    public SystemMessageContract.ISystemMessageModel getModel() {
        return SystemMessageModel.newInstance();
    }

    @Override
    public void messageTypeList() {
        // Same guard as the other requests: without a view or model nothing runs and no callback
        // fires.
        if (mIView==null||mIModel==null){
            return;
        }
        mIModel.messageTypeList()
                .compose(RxScheduler.rxSchedulerTransform())
                .compose(mIView.bindToLife())
                .subscribe(new BaseObserver<List<GetSystemMessageType>>() {

                    @Override
                    protected void onStart() {
                        mIView.showLoadingDialog();
                    }

                    @Override
                    protected void onSuccess(List<GetSystemMessageType> list) throws Exception {
                        mIView.showSystemMessageTypeListSuccess(list);
                    }

                    @Override
                    protected void onError(String error) throws Exception {
                        // The list is loaded only after the types, so a failure here also ends
                        // the list's loading, such as a pull's spinner.
                        super.onError(error);
                        mIView.showSystemMessageListFailed();
                    }

                    @Override
                    protected void onFinish() {
                        mIView.dismissLoadingDialog();
                    }
                });;
    }

    @Override
    public void getSystemMessageList(int page, int type, String searchKey) {
        if (mIView==null||mIModel==null){
            return;
        }
        // Page number, type and search key go to the model unchanged; nothing here checks their
        // ranges.
        mIModel.getSystemMessageList(page,type,searchKey)
                .compose(RxScheduler.rxSchedulerTransform())
                .compose(mIView.bindToLife())
                .subscribe(new BaseObserver<BasePage<GetSystemMessage>>() {

                    @Override
                    protected void onStart() {
                        mIView.showLoadingDialog();
                    }

                    @Override
                    protected void onSuccess(BasePage<GetSystemMessage> getSystemMessageBasePage) throws Exception {
                        // The page's rows go to the view together with its isRefresh and
                        // isCanLoadMore flags, so the view decides from the page itself how to
                        // merge the rows and whether to offer more.
                        mIView.showSystemMessageListSuccess(getSystemMessageBasePage.getList(), getSystemMessageBasePage.isRefresh(),
                                getSystemMessageBasePage.isCanLoadMore());
                    }

                    @Override
                    protected void onError(String error) throws Exception {
                        // BaseObserver's own error handling runs first; the view's failure
                        // callback follows it.
                        super.onError(error);
                        mIView.showSystemMessageListFailed();
                    }

                    @Override
                    protected void onFinish() {
                        mIView.dismissLoadingDialog();
                    }
                });;
    }

    @Override
    public void getMineSysMsgList(String token, int pageNo, int pageSize) {
        if (mIView==null||mIModel==null){
            return;
        }
        mIModel.getMineSysMsgList(token,pageNo,pageSize)
                .compose(RxScheduler.rxSchedulerTransform())
                .compose(mIView.bindToLife())
                .subscribe(new Observer<BasePage<GetMineSysMsgInfo.RowsBean>>() {

                    
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The dialog shows as soon as the subscription starts, before any page
                        // arrives. It is closed by onComplete or onError, and RxJava calls only
                        // one of those for a stream.
                        mIView.showLoadingDialog();
                    }

                    // Only used for BaseObserver's error handling; its callbacks do nothing.
                    BaseObserver observer = new BaseObserver() {
                        @Override
                        protected void onStart() {

                        }

                        @Override
                        public void onNext(Object o) {

                        }

                        @Override
                        protected void onSuccess(Object o) throws Exception {

                        }

                        @Override
                        protected void onFinish() {

                        }
                    };

                    @Override
                    public void onNext(BasePage<GetMineSysMsgInfo.RowsBean> basePage) {
                        if (basePage!=null&&basePage.getCode()!=0){
                            observer.onNext(basePage);
                        }

                        // This runs for every page, whatever its code, so the view must itself
                        // handle a page whose code is non-zero.
                        mIView.showMineSysMineList(basePage);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The dialog is dismissed before delegating, so it closes whatever the
                        // delegated error handling does. The view is then told the list failed.
                        mIView.dismissLoadingDialog();
                        observer.onError(e);
                        mIView.showSystemMessageListFailed();
                    }

                    @Override
                    public void onComplete() {
                        // Normal end of the stream: this closes the dialog opened in onSubscribe;
                        // on failure, onError closes it instead.
                        mIView.dismissLoadingDialog();
                    }



                });;
    }
}
