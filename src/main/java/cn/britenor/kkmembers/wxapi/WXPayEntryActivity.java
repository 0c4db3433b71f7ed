/*
 * Receives the WeChat SDK's callback intents. onCreate and onNewIntent hand the intent to the SDK,
 * which calls back onReq or onResp. When the SDK does not recognise the intent, the activity
 * closes at once. It closes after every callback, and only responses of the pay type reach
 * WechatPayment.
 */
package cn.britenor.kkmembers.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import cn.britenor.kkmembers.payment.WechatPayment;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat pay callback. Passes the pay result to WechatPayment.notifyResult as the extras
 * "type" = "wx_pay" and "wx_pay_result" = errCode, then finishes.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI mApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fresh API object per activity instance; onNewIntent reuses it, so onCreate must have
        // run first.
        mApi = WXAPIFactory.createWXAPI(this, null);
        if (!mApi.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent calls see the new callback rather than the
        // first one.
        setIntent(intent);
        if (!mApi.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        // Requests are not handled; the screen just closes.
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // Responses of any other type are dropped, but the activity still finishes.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            Intent result = new Intent();
            result.putExtra("type", "wx_pay");
            result.putExtra("wx_pay_result", resp.errCode);
            WechatPayment.notifyResult(result);
        }
        finish();
    }
}
