/*
 * Chooses the IPayment for a payment type. Only TYPE_ALIPAY yields AliPayment. Every other value,
 * including TYPE_TENCENT and unknown numbers, yields WechatPayment.
 */
package cn.britenor.kkmembers.payment;

import android.content.Context;
import android.util.Log;

/**
 * 支付方式的创建
 * TYPE_ALIPAY：支付宝
 * TYPE_WECHAT：微信
 * TYPE_TENCENT：QQ钱包
 */
public class PaymentFactory {
    public static final int TYPE_ALIPAY = 1;
    public static final int TYPE_WECHAT = 2;
    public static final int TYPE_TENCENT = 3;

    private PaymentFactory() {
    }

    /**
     * For TYPE_ALIPAY the context must be an Activity, or AliPayment's constructor throws.
     */
    public static IPayment createPayment(Context context,int type){
        if (type ==TYPE_ALIPAY){
            AliPayment aliPayment;
            aliPayment=new AliPayment(context);
            Log.d("PaymentFactory","create alipay");
            return aliPayment;
        }

        WechatPayment wechatPayment;
        wechatPayment =new WechatPayment(context);
        Log.d("PaymentFactory","WechatPayment");
        return wechatPayment;
    }
}
