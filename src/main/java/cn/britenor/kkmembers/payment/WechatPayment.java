/*
 * Runs WeChat Pay. executePayment registers the app with a new IWXAPI, fills a PayReq from the
 * order fields and sends it. The outcome arrives later as an Intent through the static
 * notifyResult. That method forwards it to the most recently constructed instance, whose
 * handleIntent maps the result code onto the callback. The constructor sets the static instance
 * and release clears it, so notifyResult only works between construction and release.
 */
package cn.britenor.kkmembers.payment;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import cn.britenor.kkmembers.entity.school.GetCreateOrder;
import cn.britenor.kkmembers.util.MD5Util;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/*
    微信支付类
 */
public class WechatPayment implements IPayment {
    public static final int PAYMENT_RESULT_SUCCESS = 0;
    public static final int PAYMENT_RESULT_FAIL = -1;
    public static final int PAYMENT_RESULT_CANCEL = -2;

    /**
     * Holds the latest constructed WechatPayment. Each new construction replaces it, so results go
     * to the newest one.
     */
    private static WechatPayment instance;

    final String APP_ID = "YOUR_WECHAT_APP_ID";//appid
    private String TAG = "WechatPayment";
    private Callback mCallback;
    private Context mContext;
    private IWXAPI mApi;

    public WechatPayment(Context context) {
        mContext = context;
        instance = this;
    }

    /**
     * 支付失败提示
     *
     * @param msg 失败信息
     */
    private void fail(String msg) {
        if (null != mCallback) {
            mCallback.fail(msg);
        }
    }

    /**
     * Called on every executePayment, creating and registering a fresh IWXAPI each time. signApi
     * uses mApi, so it must run after this.
     */
    private void init(Context context, String appId) {
        mApi = WXAPIFactory.createWXAPI(context, null);
        mApi.registerApp(appId);

    }

    /**
     * 由微信回调的activity通知支付结果
     */
    public static void notifyResult(Intent intent) {
        // Throws a NullPointerException if no instance exists or release has cleared it.
        instance.handleIntent(intent);
    }

    /**
     * 向微信发送请求
     *
     * @param req 请求
     */
    private void signApi(BaseReq req) {
        mApi.sendReq(req);
    }

    @Override
    public void executePayment(GetCreateOrder.DataBean dataBean, Callback callback) {
        mCallback = callback;
        if (null == dataBean) {
            if (null != mCallback) {
                mCallback.fail("订单号获取失败");
            }
        } else {
            init(mContext, APP_ID);

            PayReq request = new PayReq();
            request.appId = APP_ID;
            request.partnerId = "YOUR_WECHAT_PARTNER_ID";
            request.prepayId = dataBean.getPrepayid();
            request.packageValue = "Sign=WXPay";
            request.nonceStr = dataBean.getNoncestr();
            request.timeStamp = dataBean.getTimestamp();

            Log.e(TAG,"key received");
            // The signature is MD5Util.convertMD5 applied to the order's sign key, then
            // upper-cased.
            request.sign =  MD5Util.convertMD5(dataBean.getSignKey()).toUpperCase();
            Log.e(TAG,"sign = "+request.sign);
            signApi(request);
        }
    }

    @Override
    public void handleIntent(Intent intent) {
        // Only intents whose "type" extra is "wx_pay" are handled. The hasExtra check keeps
        // getStringExtra from returning null before equals is called.
        if (null == intent || !intent.hasExtra("type") || !intent.getStringExtra("type").equals("wx_pay"))
            return;
        String msg = "";
        // A missing result extra defaults to 1, which matches none of 0, -1 or -2 and so ends in
        // the default branch.
        switch (intent.getIntExtra("wx_pay_result", 1)) {
            case PAYMENT_RESULT_CANCEL:
                msg = "支付取消";
                Log.e(TAG, "cancel");
                break;
            case PAYMENT_RESULT_SUCCESS:
                if (null != mCallback) {
                    mCallback.success();
                }

                // Returns so that the fail call below is skipped on success.
                return;
            case PAYMENT_RESULT_FAIL:
                msg = "支付失败";
                Log.e(TAG, "APP id error or other problem");
                break;
            default:
                msg = "支付失败";
                Log.e(TAG, "intent has not result");
                break;
        }
        // Does nothing when no callback was passed to executePayment.
        fail(msg);
    }

    @Override
    public void release() {
        // Clears only the static reference. mApi and mCallback stay on this object.
        instance = null;
    }

    @Override
    public boolean isAvailable() {
        return true;
    }
}
