/*
 * A single-wheel picker built on the drag-locked bottom sheet of SampleSelectDialog. setData fills
 * the wheel and records the entry at its current index, and scrolling updates that selection.
 * Confirm dismisses the dialog before calling onConfirm, so the caller can then read
 * getSelectItem. It reuses the address dialog's listener type, but only onConfirm is ever called.
 */
package cn.britenor.kkmembers.module.register.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.britenor.kkmembers.R;
import cn.britenor.kkmembers.adapter.ArrayWheelAdapter;

import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;

import java.util.List;

public class SelectDialog extends SampleSelectDialog {

    /**
     * Null until onCreate binds the layout, so setData must be called after the dialog is created.
     */
    @BindView(R.id.wv_item)
    WheelView mItem;

    private AddressSelectDialog.OnItemSelectChangeListener mListener;
    /**
     * Null until setData runs or the user scrolls the wheel.
     */
    private String mSelectItem;

    public SelectDialog(@NonNull Activity activity) {
        super(activity);
    }

    public String getSelectItem() {
        return mSelectItem;
    }

    @OnClick(R.id.tv_cancel)
    void onCancel() {
        dismiss();
    }

    @OnClick(R.id.tv_confirm)
    void onConfirm() {
        dismiss();
        if (mListener != null)
            mListener.onConfirm();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_select);
        ButterKnife.bind(this);

        mItem.setCyclic(false);
        mItem.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // Reads from the adapter currently on the wheel, so after setData the index refers
                // to the newest list.
                mSelectItem = (String) mItem.getAdapter().getItem(index);
            }
        });

    }


    /**
     * A null list is ignored. The selection is read at once, so confirming without a scroll still
     * returns the entry on screen.
     */
    public void setData(List<String> data) {
        if (data != null) {
            mItem.setAdapter(new ArrayWheelAdapter(data));
            mSelectItem = data.get(mItem.getCurrentItem());
        }
    }

    public void setListener(AddressSelectDialog.OnItemSelectChangeListener listener) {
        this.mListener = listener;
    }


}
