/*
 * A bottom-sheet picker with three wheels for province, city and area. Scrolling a wheel updates
 * its selected-string field. Province and city changes are passed to the listener so the caller
 * can load matching lists through setCityData and setAreaData, while area changes only update the
 * field. The wheels exist only after onCreate binds the layout, so the data and setCurrent methods
 * must be called after the dialog is created, for example by show. Confirm dismisses the dialog
 * and then tells the listener, which reads the result through the three getters.
 */
package cn.britenor.kkmembers.module.register.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.britenor.kkmembers.R;
import cn.britenor.kkmembers.adapter.ArrayWheelAdapter;

import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;

import java.util.List;

public class AddressSelectDialog extends SampleSelectDialog {


    /**
     * The three wheels stay null until ButterKnife.bind runs in onCreate.
     */
    @BindView(R.id.wv_area)
    WheelView mArea;
    @BindView(R.id.wv_city)
    WheelView mCity;
    @BindView(R.id.wv_province)
    WheelView mProvince;

    /**
     * Each field holds the text of its wheel's current entry. It is set both by user scrolls and
     * by the data setters, and stays null until one of those runs.
     */
    private String mSelectArea;
    private String mSelectCity;
    private String mSelectProvince;
    private Activity mActivity;

    private OnItemSelectChangeListener mListener;
    /**
     * Stored so setCurrentCity and setCurrentArea can look up the entry text by index. The
     * province list is not stored.
     */
    private List<String> mCityData;
    private List<String> mAreaData;
    /**
     * Optional wheel labels. A null or empty label leaves its wheel without one.
     */
    private String mLabelFirst;
    private String mLabelSecond;
    private String mLabelThree;


    public AddressSelectDialog(@NonNull Activity activity) {
        super(activity);
        this.mActivity = activity;
    }

    /**
     * Labels are applied only in onCreate, so they must be passed here, before the dialog is
     * created.
     */
    public AddressSelectDialog(@NonNull Activity activity, String labelFrist, String labelSecond, String labelThree) {
        super(activity);
        this.mActivity = activity;
        this.mLabelFirst = labelFrist;
        this.mLabelSecond = labelSecond;
        this.mLabelThree = labelThree;
    }

    /**
     * Passes the new selection so the listener can load the next level's list. With no listener
     * set, the change is only recorded.
     */
    private void notifyChangeCity() {
        if (mListener != null)
            mListener.onChangeCity(mSelectCity);
    }

    private void notifyChangeProvince() {
        if (mListener != null)
            mListener.onChangeProvince(mSelectProvince);
    }

    public String getSelectArea() {
        return mSelectArea;
    }

    public String getSelectCity() {
        return mSelectCity;
    }

    public String getSelectProvince() {
        return mSelectProvince;
    }

    @OnClick(R.id.tv_cancel)
    void onCancel() {
        dismiss();
    }

    /**
     * Dismisses before notifying, so the listener runs with the dialog closed while the getters
     * still hold the last selection.
     */
    @OnClick(R.id.tv_confirm)
    void onConfirm() {
        dismiss();
        if (mListener != null)
            mListener.onConfirm();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_address_select_dialog);
        ButterKnife.bind(this);

        // Non-cyclic wheels stop at the first and last entry instead of wrapping around.
        mProvince.setCyclic(false);
        mCity.setCyclic(false);
        mArea.setCyclic(false);

        mProvince.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // Reads the text from the adapter currently on the wheel, so after setProvinceData
                // swaps the list, the index maps into the new list.
                mSelectProvince = (String) mProvince.getAdapter().getItem(index);
                notifyChangeProvince();
            }
        });

        mCity.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                mSelectCity = (String) mCity.getAdapter().getItem(index);
                notifyChangeCity();
            }
        });

        // Area is the last level, so its change is stored without telling the listener.
        mArea.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                mSelectArea = (String) mArea.getAdapter().getItem(index);
            }
        });

        if (!TextUtils.isEmpty(mLabelFirst))
            mProvince.setLabel(mLabelFirst);

        if (!TextUtils.isEmpty(mLabelSecond))
            mCity.setLabel(mLabelSecond);

        if (!TextUtils.isEmpty(mLabelThree))
            mArea.setLabel(mLabelThree);

        mProvince.setGravity(Gravity.CENTER);
        mCity.setGravity(Gravity.CENTER);
        mArea.setGravity(Gravity.CENTER);
    }

    public void setCurrentProvince(int index) {
        mProvince.setCurrentItem(index);
    }

    /**
     * Requires setCityData to have run first, and index must fall inside that list. For example,
     * index 2 on a three-entry list selects its third entry.
     */
    public void setCurrentCity(int index) {
        mCity.setCurrentItem(index);
        mSelectCity = mCityData.get(index);
    }

    public void setCurrentArea(int index) {
        mArea.setCurrentItem(index);
        mSelectArea = mAreaData.get(index);
    }

    /**
     * A null list is ignored and the previous wheel contents stay. The selection is read at the
     * wheel's current index, so getSelectArea matches what the wheel shows without waiting for a
     * scroll.
     */
    public void setAreaData(List<String> data) {
        if (data != null) {
            mArea.setAdapter(new ArrayWheelAdapter(data));
            mSelectArea = data.get(mArea.getCurrentItem());
            this.mAreaData = data;
        }
    }

    public void setCityData(List<String> data) {
        if (data != null) {
            mCity.setAdapter(new ArrayWheelAdapter(data));
            mSelectCity = data.get(mCity.getCurrentItem());
            this.mCityData = data;
        }
    }

    public void setListener(OnItemSelectChangeListener listener) {
        this.mListener = listener;
    }

    /**
     * Unlike the city and area setters, this one does not keep the list in a field.
     */
    public void setProvinceData(List<String> data) {
        if (data != null) {
            mProvince.setAdapter(new ArrayWheelAdapter(data));
            mSelectProvince = data.get(mProvince.getCurrentItem());
        }
    }

    /**
     * Lets the caller react to province and city changes and learn when the user confirms. For
     * example, the caller can replace the city list through setCityData when onChangeProvince
     * reports a new province.
     */
    public interface OnItemSelectChangeListener {
        void onChangeProvince(String province);

        void onChangeCity(String city);

        void onConfirm();
    }
}
