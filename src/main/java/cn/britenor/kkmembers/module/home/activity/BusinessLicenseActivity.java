/*
 * Lets the user pick one of two options and returns the choice as an activity result. The
 * launching intent sets the mode with INTENT_SELECT_LICENSE and the preselected row with
 * INTENT_SELECT_INDEX. initView sets the labels and title for that mode and shows the check mark.
 * Tapping a row records 0 or 1 and leaves at once; back leaves with the current index. Either way
 * the result is RESULT_OK.
 */
package cn.britenor.kkmembers.module.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.britenor.kkmembers.R;
import cn.britenor.kkmembers.base.BaseActivity;

public class BusinessLicenseActivity extends BaseActivity {
    public static String INTENT_SELECT_LICENSE = "intent_select_license";
    public static String INTENT_SELECT_INDEX = "intent_select_index";

    /**
     * The default mode when the intent gives none; any other value, such as SELECT_LICENSE_STATUS,
     * shows the status labels and title.
     */
    public static int SELECT_LICENSE_TYPE = 1;
    @BindView(R.id.iv_title_first)
    TextView ivTitleFirst;
    @BindView(R.id.iv_type_first)
    LinearLayout ivTypeFirst;
    @BindView(R.id.iv_title_second)
    TextView ivTitleSecond;
    @BindView(R.id.iv_type_second)
    LinearLayout ivTypeSecond;
    @BindView(R.id.iv_select_status_first)
    ImageView ivSelectStatusFirst;
    @BindView(R.id.iv_select_status_second)
    ImageView ivSelectStatusSecond;

    public static int SELECT_LICENSE_STATUS = 2;
    private int mSelectType;
    private int mSelectIndex = 0;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @Override
    public void onBackPressed() {
        toolBarBack();
    }

    @Override
    public void toolBarBack() {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putInt(INTENT_SELECT_INDEX, mSelectIndex);
        // The mode is echoed back, so the caller learns which mode the index belongs to.
        bundle.putInt(INTENT_SELECT_LICENSE, mSelectType);
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        super.toolBarBack();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // getExtras() is used directly, so the caller must start this screen with a non-null
        // extras Bundle.
        mSelectType = getIntent().getExtras().getInt(INTENT_SELECT_LICENSE, SELECT_LICENSE_TYPE);
        mSelectIndex = getIntent().getExtras().getInt(INTENT_SELECT_INDEX, 0);
        if (mSelectType == SELECT_LICENSE_TYPE) {
            ivTitleFirst.setText("企业法人");
            ivTitleSecond.setText("个体工商户");
            initTitleBar(toolbar, "营业执照类型");
        } else {
            ivTitleFirst.setText("已办理好");
            ivTitleSecond.setText("暂时无法提供");
            initTitleBar(toolbar, "营业执照状态");
        }
        updateSelect();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_business_license;
    }

    private void updateSelect() {
        // Only one check mark shows: index 0 marks the first row, any other value marks the
        // second.
        if (mSelectIndex == 0) {
            ivSelectStatusFirst.setVisibility(View.VISIBLE);
            ivSelectStatusSecond.setVisibility(View.GONE);
        } else {
            ivSelectStatusFirst.setVisibility(View.GONE);
            ivSelectStatusSecond.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.iv_type_first, R.id.iv_type_second})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_type_first:
                mSelectIndex = 0;
                updateSelect();
                break;
            case R.id.iv_type_second:
                mSelectIndex = 1;
                updateSelect();
                break;
        }
        // Runs after either case, so one tap both selects and returns the new index.
        toolBarBack();
    }
}
