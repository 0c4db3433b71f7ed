/*
 * A payment dialog anchored to the bottom of the screen, with two payment-method rows, a confirm
 * button and a close icon. Tapping a row swaps the two status icons and records a type number: 1
 * for the ll_alipay row and 2 for the ll_wechat row. Confirm passes that number to the listener
 * and leaves the dialog open. The lesson name, price and time views are public so the caller can
 * fill them once the dialog has been created.
 */
package cn.britenor.kkmembers.module.register.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.britenor.kkmembers.R;

public class PaymentDialog extends Dialog {

    @BindView(R.id.iv_alipay_status)
    ImageView ivAlipayStatus;
    @BindView(R.id.iv_wechat_status)
    ImageView ivWechatStatus;
    @BindView(R.id.tv_payment_confirm)
    TextView tvPaymentConfirm;
    /**
     * These public views are null until onCreate binds the layout, so callers must set their text
     * after the dialog is shown.
     */
    @BindView(R.id.tv_lesson_name)
    public TextView tvLessonName;
    @BindView(R.id.tv_lesson_price)
    public TextView tvLessonPrice;
    @BindView(R.id.tv_lesson_time)
    public TextView tvLessonTime;

    private Activity mActivity;
    /**
     * Starts at 2, the ll_wechat value, so confirming without tapping a row reports 2.
     */
    private int mType = 2;
    private OnPaymentListener mListener;


    public PaymentDialog(@NonNull Activity activity) {
        super(activity);
        this.mActivity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set on the window before the content view, which gives the dialog the style's enter and
        // exit animations.
        getWindow().getAttributes().windowAnimations = R.style.common_dialog_bottom_default;
        setContentView(R.layout.dialog_payment);
        ButterKnife.bind(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        Display display = mActivity.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // Makes the dialog full width and bottom aligned. dimAmount 0 leaves the screen behind
        // undarkened, and the fully transparent background lets only the layout's own shapes show.
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.dimAmount = 0f;
        getWindow().setAttributes(layoutParams);
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
    }


    @OnClick({R.id.ll_alipay, R.id.ll_wechat, R.id.tv_payment_confirm, R.id.iv_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_alipay:
                ivAlipayStatus.setImageResource(R.mipmap.slt_btn);
                ivWechatStatus.setImageResource(R.mipmap.slt_non_btn);
                mType = 1;
                break;
            case R.id.ll_wechat:
                ivWechatStatus.setImageResource(R.mipmap.slt_btn);
                ivAlipayStatus.setImageResource(R.mipmap.slt_non_btn);
                mType = 2;
                break;
            // Does not dismiss, so the listener decides whether to close the dialog after handling
            // the chosen type.
            case R.id.tv_payment_confirm:
                if (mListener != null)
                    mListener.onPayment(mType);
                break;
            // Closing does not call the listener.
            case R.id.iv_close:
                dismiss();
                break;
        }
    }

    public void setListener(OnPaymentListener listener) {
        this.mListener = listener;
    }

    public interface OnPaymentListener {
        void onPayment(int type);
    }
}
