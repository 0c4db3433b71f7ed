/*
 * Turns a TextView into a countdown label using Android's CountDownTimer. While ticking, the view
 * is disabled and shows the remaining seconds; when done, it is re-enabled with the end text. The
 * colors are optional ids resolved through ResourceUtil.
 */
package cn.britenor.kkmembers.help;

import android.os.CountDownTimer;
import android.widget.TextView;

import cn.britenor.kkmembers.util.ResourceUtil;

public class CountDownHelper extends CountDownTimer {
    /**
     * 60000 ms, that is 60 one-second ticks with the default interval.
     */
    public static final int TIME_COUNT = 60000;
    private TextView btn;
    private String endText;
    private int normalColor, timingColor;


    public CountDownHelper(long millisInFuture, long countDownInterval, TextView btn, String endText) {
        super(millisInFuture, countDownInterval);
        this.btn = btn;
        this.endText = endText;
    }

    public CountDownHelper(TextView btn, String endText) {
        super(TIME_COUNT, 1000);
        this.btn = btn;
        this.endText = endText;
    }

    public CountDownHelper(TextView btn) {
        super(TIME_COUNT, 1000);
        this.btn = btn;
        this.endText = "验证码";
    }

    /**
     * @param normalColor  到时的颜色
     * @param timingColor  计时中的颜色
     */
    public CountDownHelper(TextView btn, int normalColor, int timingColor) {
        this(btn);
        this.normalColor = normalColor;
        this.timingColor = timingColor;
    }


    @Override
    public void onFinish() {
        // A color id of 0 means none was given, so the text color is left as is.
        if (normalColor > 0) {
            btn.setTextColor(ResourceUtil.getColor(normalColor));
        }
        btn.setText(endText);
        btn.setEnabled(true);
        if (btn != null) {
            cancel();
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (timingColor > 0) {
            btn.setTextColor(ResourceUtil.getColor(timingColor));
        }
        btn.setEnabled(false);
        // Integer division truncates; for example, 59500 ms left shows as "(59s)".
        btn.setText("(" + millisUntilFinished / 1000 + "s)");
    }

}
