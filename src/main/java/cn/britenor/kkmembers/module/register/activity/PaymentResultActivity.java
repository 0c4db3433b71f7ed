/*
 * Shows whether a payment succeeded, based on a boolean intent extra, and closes itself when the
 * bottom button is tapped. initView colours the toolbar and status bar green, and initData then
 * picks the icon and texts for success or failure.
 */
package cn.britenor.kkmembers.module.register.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.britenor.kkmembers.R;
import cn.britenor.kkmembers.base.BaseActivity;
import cn.britenor.kkmembers.util.ResourceUtil;
import cn.britenor.kkmembers.util.StatusBarUtil;

public class PaymentResultActivity extends BaseActivity {
    /**
     * Key of the boolean extra read in initData; callers must put the result under this name.
     */
    public static final String INTENT_PAYMENT_RESULT = "payment_result";

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.ivv_result)
    ImageView iv_result;
    @BindView(R.id.tv_result_one)
    TextView tv_result_one;
    @BindView(R.id.tv_result_two)
    TextView tv_result_two;
    @BindView(R.id.tv_bottom_confirm)
    TextView tv_confirm;

    private boolean mIsSuccess;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_payment_result;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        initTitleBar(toolbar, "支付结果");
        toolbar.setBackgroundColor(ResourceUtil.getColor(R.color.colorBgGreen));
        StatusBarUtil.setBarColor(this, ResourceUtil.getColor(R.color.colorBgGreen));
    }

    @Override
    protected void initData() {
        super.initData();
        // getExtras() is read directly, so the caller must start this screen with extras. If the
        // key is absent, getBoolean returns false and the failure texts are shown.
        mIsSuccess = getIntent().getExtras().getBoolean(INTENT_PAYMENT_RESULT);
        //判断支付结果
        if (mIsSuccess) {
            iv_result.setImageResource(R.mipmap.success_icon);
            tv_result_one.setText("恭喜成功报名");
            tv_result_two.setText("成功支付");
            tv_confirm.setText("确认");
        } else {
            iv_result.setImageResource(R.mipmap.failure_icon);
            tv_result_one.setText("请重新支付·谢谢");
            tv_result_two.setText("支付失败");
            // Only the failure case sets a text colour; the success case keeps the colour from the
            // layout.
            tv_result_two.setTextColor(Color.parseColor("#FF0092"));
            tv_confirm.setText("重新购买");
        }
    }

    @OnClick(R.id.tv_bottom_confirm)
    public void onViewClicked() {
        // Both outcomes just close this screen, including the failure case whose button text
        // invites buying again.
        finish();
    }
}
