/*
 * A base bottom-sheet dialog that sits at the bottom of the screen at full display width, without
 * dimming, and keeps the user from dragging the sheet. The drag guard is attached in show and
 * pushes the sheet back to collapsed whenever dragging starts.
 */
package cn.britenor.kkmembers.module.register.dialog;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import cn.britenor.kkmembers.R;

public class SampleSelectDialog extends BottomSheetDialog{

    protected Activity mActivity;
    private BottomSheetBehavior mBottomSheetBehavior;

    public SampleSelectDialog(@NonNull Activity activity) {
        super(activity);
        this.mActivity = activity;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // display.getWidth gives the screen width in pixels, for example 1080 on a 1080-pixel-wide
        // display, so the sheet spans edge to edge.
        Display display = mActivity.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = display.getWidth();
        // A value of 0 removes the dimming behind the dialog.
        layoutParams.dimAmount = 0f;
        getWindow().setAttributes(layoutParams);
    }

    @Override
    public void show() {
        super.show();
        // 禁止拖拽
        mBottomSheetBehavior = BottomSheetBehavior.from((FrameLayout) this.findViewById(R.id.design_bottom_sheet));
        mBottomSheetBehavior.setBottomSheetCallback(mBottomSheetBehaviorCallback);
    }

    private BottomSheetBehavior.BottomSheetCallback mBottomSheetBehaviorCallback = new BottomSheetBehavior.BottomSheetCallback() {
        @Override
        public void onStateChanged(@NonNull View bottomSheet, int newState) {
            // The start of any drag is answered by a return to collapsed; all other states pass
            // through unchanged.
            if (newState == BottomSheetBehavior.STATE_DRAGGING)
                mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }

        @Override
        public void onSlide(@NonNull View bottomSheet, float slideOffset) {
        }
    };
}
