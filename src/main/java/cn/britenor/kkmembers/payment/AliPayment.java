/*
 * Runs an Alipay payment for an order from an Activity. executePayment passes the order string to
 * PayTask.payV2 on a new background thread. The result map is posted to mHandler, which reads
 * resultStatus and calls success or fail on the stored callback. handleIntent and release do
 * nothing for this payment type.
 */
package cn.britenor.kkmembers.payment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import cn.britenor.kkmembers.entity.school.GetCreateOrder;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

/**
 * 支付宝的支付方式
 */
public class AliPayment implements IPayment{
    private static final int SDK_PAY_FLAG = 1;//支付宝的请求码
    private IPayment.Callback mCallback;
    private Activity mContext;
    private String TAG = "Alipayment";
    /**
     * Requires an Activity, because PayTask is built from mContext. Any other Context makes init
     * throw a RuntimeException.
     */
    public AliPayment(Context context){
        init(context);
    }

    private void init(Context context) {
        if (context instanceof Activity){
            mContext= (Activity) context;
        }else {
            throw new RuntimeException("should be use activity,while to run alipay");
        }
    }


    @Override
    public void executePayment(GetCreateOrder.DataBean dataBean , Callback callback) {
        // The callback is stored before the null check, so the delivered result reaches it. A
        // second call replaces the callback of a payment still in progress.
        mCallback = callback;
        if (null == dataBean){
            if (mCallback!= null){
                mCallback.fail("订单获取失败");
            }
        }else{
            // 必须异步调用
            Log.e("alipay",dataBean.getOrderStr());
            // payV2 blocks until the user finishes paying, so it runs off the calling thread.
            Thread payThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    PayTask alipay = new PayTask(mContext);
                    Map<String, String> result = alipay.payV2(dataBean.getOrderStr(), true);
                    Log.i("msp", result.toString());

                    Message msg = new Message();
                    msg.what = SDK_PAY_FLAG;
                    msg.obj = result;
                    // Hands the result to mHandler. That Handler is bound to the Looper of the
                    // thread that constructed this object, so callbacks run there rather than on
                    // payThread.
                    mHandler.sendMessage(msg);
                }
            });
            payThread.start();
        }
    }

    @Override
    public void handleIntent(Intent intent) {

    }

    @Override
    public boolean isAvailable() {
        return true;
    }

    @Override
    public void release() {

    }


    /**
     * 接收支付结果：9000 成功，6001 取消，其余失败
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message history) {
            // Results are dropped when no callback was given.
            if (null == mCallback) {
                return;
            }
            String resultStatus = ((Map<String, String>) history.obj).get("resultStatus");
            if ("9000".equals(resultStatus)) {
                mCallback.success();
            } else {
                // Any status other than 9000 or 6001, for example "4000", is reported as "支付失败".
                mCallback.fail("6001".equals(resultStatus) ? "支付取消" : "支付失败");
            }
        }
    };
}
