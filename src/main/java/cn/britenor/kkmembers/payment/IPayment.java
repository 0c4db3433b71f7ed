package cn.britenor.kkmembers.payment;

import android.content.Intent;
import android.support.annotation.Nullable;

import cn.britenor.kkmembers.entity.school.GetCreateOrder;

/**
 * 支付相关接口
 */
public interface IPayment {
    //执行支付
    void executePayment(GetCreateOrder.DataBean dataBean, @Nullable Callback callback);

    //回调结果
    void handleIntent(Intent intent);

    //是否可用
    boolean isAvailable();

    //释放资源
    void release();

    //支付的回调接口
    interface Callback {
        //支付成功
        void success();

        //支付失败
        void fail(String msg);
    }
}
