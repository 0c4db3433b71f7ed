/*
 * Adapts an RxJava Observer to responses wrapped in BaseResponse and routes each one to a subclass
 * hook. onSubscribe calls onStart, while onComplete and onError(Throwable) call onFinish. onNext
 * picks onCodeOverdue, onSuccess or onError(String) from the response status. Exceptions thrown by
 * any hook are caught and printed, so they never reach the stream.
 */
package cn.britenor.kkmembers.entity.base;

import android.accounts.NetworkErrorException;

import cn.britenor.kkmembers.event.HomeEvent;
import cn.britenor.kkmembers.util.ToastUtil;

import com.ttsea.jrxbus2.RxBus2;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.concurrent.TimeoutException;

import retrofit2.HttpException;

public abstract class BaseObserver<T> implements Observer<BaseResponse<T>> {

    protected abstract void onStart();

    protected abstract void onFinish();

    protected abstract void onSuccess(T data) throws Exception;

    /**
     * Shows the message, then posts a HomeEvent.Token on RxBus2 so subscribers to that event learn
     * the token has expired.
     */
    protected void onCodeOverdue(String msg) throws Exception{
        ToastUtil.showToast(msg);
        RxBus2.getInstance().post(new HomeEvent.Token());
    }

    protected void onError(String msg) throws Exception{
        ToastUtil.showToast(msg);
    }

    @Override
    public void onSubscribe(Disposable d) {
        onStart();
    }

    @Override
    public void onNext(BaseResponse<T> tBaseResponse) {
        // The token check comes first, so a response flagged both overdue and successful goes to
        // onCodeOverdue, not onSuccess.
        if (tBaseResponse.isTokenOverdue()) {//token无效
            try {
                onCodeOverdue("token过期，请重新登陆");
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (tBaseResponse.isSuccess()) {
            try {
                onSuccess(tBaseResponse.getData());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                // A null server message is replaced by a fixed text, so the hook always receives a
                // non-null string.
                onError(tBaseResponse.getMsg()==null?"服务器连接失败":tBaseResponse.getMsg());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        try {
            // The listed network and HTTP failures share one message; any other throwable gets a
            // different one.
            if (e instanceof ConnectException
                    || e instanceof TimeoutException
                    || e instanceof SocketTimeoutException
                    || e instanceof NetworkErrorException
                    || e instanceof HttpException
                    || e instanceof UnknownHostException) {
                onError("网络异常");
            } else {
                onError("连接服务器失败");
            }
            onFinish();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onComplete() {
        onFinish();
    }
}
