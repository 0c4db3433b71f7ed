/*
 * Loads a page of the user's orders and submits an order evaluation through the model, reporting
 * the results to the view. Both methods do nothing unless the base's mIModel and mIView are
 * non-null. Both pass the observable through RxScheduler's transform and the view's bindToLife.
 * The order list subscribes with a plain RxJava Observer, so it manages the loading dialog itself
 * in onSubscribe, onError and onComplete, and keeps a BaseObserver only as a helper. The
 * evaluation uses a BaseObserver whose start and finish hooks are empty, so it shows no dialog.
 */
package cn.britenor.kkmembers.module.account.presenter;

import cn.britenor.kkmembers.entity.account.GetOrder;
import cn.britenor.kkmembers.entity.base.BaseObserver;
import cn.britenor.kkmembers.entity.base.BasePage;
import cn.britenor.kkmembers.entity.base.BaseResponse;
import cn.britenor.kkmembers.module.account.contract.OrderContract;
import cn.britenor.kkmembers.module.account.model.OrderModel;
import cn.britenor.kkmembers.rx.RxScheduler;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class OrderPresenter extends OrderContract.OrderPresenter {

    public static OrderPresenter newInstance() {

        return new OrderPresenter();
    }

    @Override
    public void onStart() {

    }

    @Override
    public OrderContract.IOrderModel getModel() {

        return OrderModel.newInstance();
    }

    @Override

    public void getOrderList(String token, int page, int rows) {
        if (mIModel != null && mIView != null) {
            // page and rows are forwarded as given; no range check is made here.
            mIModel.getOrderList(token, page, rows)
                    .compose(RxScheduler.rxSchedulerTransform())
                    .compose(mIView.bindToLife())
                    .subscribe(new  Observer<BasePage<GetOrder.RowsBean>>(){

                        // A new helper is created for each subscription, as a field of the
                        // anonymous Observer. Its onNext is overridden to do nothing, while
                        // onError below relies on the handling it inherits.
                        BaseObserver observer = new BaseObserver() {
                            @Override
                            protected void onStart() {

                            }

                            @Override
                            protected void onSuccess(Object o) throws Exception {

                            }

                            @Override
                            protected void onFinish() {

                            }

                            @Override
                            public void onNext(Object o) {

                            }
                        };

                        @Override
                        public void onSubscribe(Disposable d) {

                            // The dialog opens as soon as the subscription starts, before any data
                            // arrives; the Disposable is not kept.
                            mIView.showLoadingDialog();
                        }

                        @Override
                        public void onNext(BasePage<GetOrder.RowsBean> data) {

                            if(data !=null){
                                if(data.getCode() != 0 ){
                                    observer.onNext(data);
                                }
                            }

                            // The view receives the page on every onNext, whatever its code is.
                            mIView.showOrderSuccess(data);

                        }

                        // Both error and completion close the dialog, so it is dismissed however
                        // the stream ends. An error is shown and passed on to the view.
                        @Override
                        public void onError(Throwable e) {

                            mIView.dismissLoadingDialog();
                            // The helper's inherited onError handles the Throwable first, and
                            // showOrderFail follows it.
                            observer.onError(e);
                            mIView.showOrderFail();

                        }

                        @Override
                        public void onComplete() {

                            mIView.dismissLoadingDialog();
                        }
                    });
        }
    }

    @Override
    public void evaluate(String orderId, String score, String content, String photo, String token) {
        if (mIModel != null && mIView != null) {
            // This request shows no dialog, because onStart and onFinish are empty.
            mIModel.evaluate(orderId, score, content, photo, token)
                    .compose(RxScheduler.rxSchedulerTransform())
                    .compose(mIView.bindToLife())
                    .subscribe(new BaseObserver<Object>() {
                        @Override
                        protected void onStart() {

                        }

                        @Override
                        protected void onSuccess(Object o) throws Exception {

                            // The success value is cast to the raw BaseResponse, so the model must
                            // emit that type or the cast throws.
                            mIView.showEvaluateSuccess((BaseResponse)o);
                        }

                        @Override
                        protected void onFinish() {

                        }
                    });
        }
    }

}
