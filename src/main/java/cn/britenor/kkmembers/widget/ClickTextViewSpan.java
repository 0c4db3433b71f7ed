/*
 * A ClickableSpan that paints its text in a fixed colour and forwards clicks to a listener.
 */
package cn.britenor.kkmembers.widget;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * 描述：可点击文字. Coloured, not underlined; the TextView needs LinkMovementMethod.
 */
public class ClickTextViewSpan extends ClickableSpan {
    private int mColor;
    private View.OnClickListener mListener;

    public ClickTextViewSpan(int color, View.OnClickListener listener) {
        mColor = color;
        mListener = listener;
    }

    @Override
    public void onClick(View widget) {
        // A null listener leaves the span inert but still coloured.
        if (mListener != null) {
            mListener.onClick(widget);
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(mColor);
        // Turns off the underline that ClickableSpan draws by default.
        ds.setUnderlineText(false);
    }
}
