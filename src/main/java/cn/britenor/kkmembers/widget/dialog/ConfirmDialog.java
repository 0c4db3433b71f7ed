/*
 * Builds its whole view tree in onCreateView instead of inflating a layout, using fields that the
 * static show methods fill before showing. A negative button appears only when negativeText is
 * non-null. Button taps go to the listener, or close the dialog when there is none.
 */
package cn.britenor.kkmembers.widget.dialog;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.othershe.nicedialog.BaseNiceDialog;
import com.othershe.nicedialog.ViewHolder;

import cn.britenor.kkmembers.util.DisplayUtil;

/**
 * 描述：确认对话框, built in code: title, message (links clickable) and one or two buttons.
 * The listener gets the dialog and dismisses it itself.
 */
public class ConfirmDialog extends BaseNiceDialog {

    /**
     * onNegative can only be reached when a negative button was shown.
     */
    public interface ConfirmDialogListener {
        void onPositive(BaseNiceDialog dialog);

        void onNegative(BaseNiceDialog dialog);
    }

    /**
     * Set by showAgreeDialog before show(fm), and read by onCreateView.
     */
    private String mTitle;
    private CharSequence mMessage;
    private String mNegativeText;
    private String mPositiveText;
    private ConfirmDialogListener mListener;

    public static void show(FragmentManager fm, String title, String message, ConfirmDialogListener listener) {
        // Defaults: cancel and confirm buttons, cancelable by back or an outside touch, centred on
        // screen.
        showAgreeDialog(fm, title, message, "取消", "确定", true, listener, false);
    }

    /**
     * negativeText null means no negative button. outCancel lets back / outside touch cancel it;
     * showBottom puts it at the bottom of the screen.
     */
    public static void showAgreeDialog(FragmentManager fm, String title, CharSequence message, String negativeText,
                                       String positiveText, boolean outCancel, ConfirmDialogListener listener,
                                       boolean showBottom) {
        ConfirmDialog dialog = new ConfirmDialog();
        dialog.mTitle = title;
        dialog.mMessage = message;
        dialog.mNegativeText = negativeText;
        dialog.mPositiveText = positiveText;
        dialog.mListener = listener;
        // The fields are assigned first, because show(fm) leads to onCreateView, which reads them.
        dialog.setMargin(40).setShowBottom(showBottom).setOutCancel(outCancel).show(fm);
    }

    @Override
    public int getLayoutId() {
        // No resource is needed: onCreateView is overridden and never calls the base version, so
        // this id is not inflated.
        return 0;
    }

    @Override
    public void convertView(ViewHolder holder, BaseNiceDialog dialog) {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        // 20dp padding on three sides and 10dp at the bottom, where the buttons add 12dp of their
        // own.
        int padding = DisplayUtil.dp2px(20);
        root.setPadding(padding, padding, padding, padding / 2);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(DisplayUtil.dp2px(8));
        root.setBackground(bg);

        TextView title = new TextView(getContext());
        title.setText(mTitle);
        title.setTextSize(18);
        title.setTypeface(Typeface.DEFAULT_BOLD);
        title.setTextColor(Color.BLACK);
        title.setGravity(Gravity.CENTER);
        root.addView(title);

        TextView message = new TextView(getContext());
        message.setText(mMessage);
        message.setTextSize(15);
        message.setPadding(0, padding / 2, 0, padding / 2);
        // Needed for ClickableSpans in the message, such as ClickTextViewSpan, to receive taps.
        message.setMovementMethod(LinkMovementMethod.getInstance());
        root.addView(message);

        LinearLayout buttons = new LinearLayout(getContext());
        // Buttons align to the end, and the negative one is added first so it sits before the
        // positive one.
        buttons.setGravity(Gravity.END);
        root.addView(buttons);
        if (mNegativeText != null) {
            buttons.addView(button(mNegativeText, Color.GRAY, false));
        }
        // The positive button is always present.
        buttons.addView(button(mPositiveText, 0xFFE74291, true));
        return root;
    }

    private TextView button(String text, int color, final boolean positive) {
        TextView button = new TextView(getContext());
        button.setText(text);
        button.setTextSize(16);
        button.setTextColor(color);
        int padding = DisplayUtil.dp2px(12);
        button.setPadding(padding, padding, padding, padding);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener, any button just closes the dialog. With one, the dialog
                // stays open until the listener dismisses it.
                if (mListener == null) {
                    dismiss();
                } else if (positive) {
                    mListener.onPositive(ConfirmDialog.this);
                } else {
                    mListener.onNegative(ConfirmDialog.this);
                }
            }
        });
        return button;
    }
}
