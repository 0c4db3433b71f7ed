/*
 * Collects a franchise application: six form rows in a RecyclerView plus a message box, with the
 * region row filled from a three-level province, city and area picker. initData parses a bundled
 * province asset on a worker thread into a province list and two name-keyed maps, and
 * showAddressDialog reads them only after a volatile flag says parsing finished. The picker's
 * listener keeps the city and area wheels in step and, on confirm, stores the three parts in
 * fields and writes their joined text into row 3. onSave validates the rows and the message, then
 * posts everything with the user's token and closes the screen a second after success.
 */
package cn.britenor.kkmembers.module.home.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.britenor.kkmembers.R;
import cn.britenor.kkmembers.adapter.RegisterInfoAdapter;
import cn.britenor.kkmembers.api.HomeApi;
import cn.britenor.kkmembers.base.BaseActivity;
import cn.britenor.kkmembers.entity.base.BaseObserver;
import cn.britenor.kkmembers.entity.login.Login;
import cn.britenor.kkmembers.entity.register.CityInfo;
import cn.britenor.kkmembers.entity.register.RegisterItemInfo;
import cn.britenor.kkmembers.http.RetrofitFactory;
import cn.britenor.kkmembers.module.register.dialog.AddressSelectDialog;
import cn.britenor.kkmembers.rx.RxScheduler;
import cn.britenor.kkmembers.util.SPAppUtil;
import cn.britenor.kkmembers.util.StringUtil;
import cn.britenor.kkmembers.widget.SimpleItemDecoration;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JoinApplyActivity extends BaseActivity {

    @BindView(R.id.rv_join_apply)
    RecyclerView rvJoinApply;
    @BindView(R.id.et_leave_msg)
    EditText etLeaveMsg;
    @BindView(R.id.ll_leave_msg)
    LinearLayout llLeaveMsg;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    private RegisterInfoAdapter mAdapter;

    private AddressSelectDialog mSelectDialog;
    /**
     * Province names in asset order. Index 0 seeds the picker's first column.
     */
    private List<String> mProvince;
    /**
     * Area names keyed by city name alone. If two provinces hold a city of the same name, the
     * later put replaces the earlier list.
     */
    private Map<String, List<String>> mArea;
    /**
     * City names keyed by province name, in asset order within each province.
     */
    private Map<String, List<String>> mCity;
    /**
     * These three are written only in onConfirm and are sent as separate request fields, while row
     * 3 holds only their joined text for display and validation.
     */
    private String mCityStr;
    private String mProvinceStr;
    private String mAreaStr;
    /** Set once the background parse has filled mProvince, mCity and mArea. */
    private volatile boolean mParsed;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_join_apply;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        initTitleBar(toolbar, "加盟申请");
        // Row order is a contract. checkInfo and onSave read contents by index 0 to 5, and the
        // select listener and onConfirm treat index 3 as the region row, so reordering rows breaks
        // all of them. Row 3 is the only row built as TYPE_SELECT.
        List<RegisterItemInfo> mData = new ArrayList<>();
        mData.add(new RegisterItemInfo(RegisterItemInfo.TYPE_INPUT, InputType.TYPE_CLASS_TEXT, "姓名", "", "加盟门店名", "请输入您的姓名"));
        mData.add(new RegisterItemInfo(RegisterItemInfo.TYPE_INPUT, InputType.TYPE_CLASS_NUMBER, "手机号", "", "加盟门店名", "请输入您的手机号"));
        mData.add(new RegisterItemInfo(RegisterItemInfo.TYPE_INPUT, InputType.TYPE_CLASS_TEXT, "加盟门店名", "", "加盟门店名", "请输入加盟店名称"));
        mData.add(new RegisterItemInfo(RegisterItemInfo.TYPE_SELECT, InputType.TYPE_CLASS_TEXT, "所属地区", "", "加盟门店名", ""));
        mData.add(new RegisterItemInfo(RegisterItemInfo.TYPE_INPUT, InputType.TYPE_CLASS_TEXT, "商户地址", "", "加盟门店名", "请输入您的详细地址"));
        mData.add(new RegisterItemInfo(RegisterItemInfo.TYPE_INPUT, InputType.TYPE_CLASS_TEXT, "靠近", "", "加盟门店名", "如松山湖万科生活广场"));

        mAdapter = new RegisterInfoAdapter(mData, 0);
        // Both overrides return false, so the form list never scrolls on its own and takes no
        // scroll gestures.
        rvJoinApply.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        });
        rvJoinApply.addItemDecoration(new SimpleItemDecoration(this, false, false, false, true));
        rvJoinApply.setAdapter(mAdapter);

        mAdapter.setListener(new RegisterInfoAdapter.OnEventListener() {
            @Override
            public void onSelect(int position) {
                // Only the region row opens the picker. Selects on other positions are ignored.
                if (position == 3) {
                    showAddressDialog();
                }
            }
        });

        // The message box is hidden by default in the layout and shown here. onSave rejects an
        // empty message.
        llLeaveMsg.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initData() {
        super.initData();

        //读取数据
        new Thread() {
            @Override
            public void run() {
                // The asset is parsed on a background thread, and the three collections are
                // assigned there. If parsing throws, the exception is only printed, and the
                // fields keep whatever was assigned before the failure. The stream is closed
                // either way.
                try (InputStream in = getResources().getAssets().open("province.json")) {
                    // The TypeToken keeps the generic element type, so Gson builds CityInfo
                    // objects rather than untyped maps.
                    Gson gson = new Gson();
                    List<CityInfo> cityInfoList = gson.fromJson(new InputStreamReader(in), new TypeToken<List<CityInfo>>() {
                    }.getType());

                    // The fields are replaced before they are filled, but readers are gated by
                    // mParsed, which is set only after the whole loop, so a half-built map is
                    // never read.
                    mProvince = new ArrayList<>();
                    mArea = new HashMap<>();
                    mCity = new HashMap<>();
                    // For one province with two cities of three areas each, this adds one name to
                    // mProvince, one two-name list to mCity and two three-name lists to mArea.
                    for (int i = 0; i < cityInfoList.size(); i++) {
                        mProvince.add(cityInfoList.get(i).getName());
                        List<String> city = new ArrayList<>();
                        for (int j = 0; j < cityInfoList.get(i).getCityList().size(); j++) {
                            city.add(cityInfoList.get(i).getCityList().get(j).getName());
                            List<String> area = new ArrayList<String>();
                            for (int k = 0; k < cityInfoList.get(i).getCityList().get(j).getArea().size(); k++) {
                                area.add(cityInfoList.get(i).getCityList().get(j).getArea().get(k));
                            }
                            mArea.put(cityInfoList.get(i).getCityList().get(j).getName(), area);
                        }
                        mCity.put(cityInfoList.get(i).getName(), city);
                    }
                    // Writing the volatile flag after the three fields makes those writes visible
                    // to the UI thread once it reads true.
                    mParsed = true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    //显示地址选择对话框
    private void showAddressDialog() {
        // A new dialog is created on every open. It is seeded with the first province, that
        // province's first city and that city's areas, so the three columns start consistent. This
        // needs a non-empty province list and a non-empty city list for the first province, so
        // nothing opens until the parse has finished.
        if (!mParsed) {
            return;
        }
        // For example, with an asset whose first province lists cities X and Y, the dialog opens
        // with that province, city X and X's areas.
        mSelectDialog = new AddressSelectDialog(this);
        mSelectDialog.show();
        mSelectDialog.setProvinceData(mProvince);
        mSelectDialog.setCityData(mCity.get(mProvince.get(0)));
        mSelectDialog.setAreaData(mArea.get(mCity.get(mProvince.get(0)).get(0)));
        // The listener is set after the data, so seeding the columns does not go through the
        // change callbacks.
        mSelectDialog.setListener(mSelectChange);
    }

    /**
     * The listener is shared by every dialog opened, and each callback reads mSelectDialog, which
     * always points at the most recently created dialog.
     */
    final AddressSelectDialog.OnItemSelectChangeListener mSelectChange = new AddressSelectDialog.OnItemSelectChangeListener() {
        @Override
        public void onChangeProvince(String province) {
            // The argument is a province name used as a map key. The areas follow the city that
            // the city wheel shows in the new province, so the columns stay consistent.
            mSelectDialog.setCityData(mCity.get(province));
            mSelectDialog.setAreaData(mArea.get(mSelectDialog.getSelectCity()));
        }

        @Override
        public void onChangeCity(String city) {
            // The argument is a city name used as the key into mArea.
            mSelectDialog.setAreaData(mArea.get(city));
        }

        @Override
        public void onConfirm() {
            mCityStr = mSelectDialog.getSelectCity();
            mProvinceStr = mSelectDialog.getSelectProvince();
            mAreaStr = mSelectDialog.getSelectArea();
            // With province P, city C and area A selected, row 3 shows PCA, and the three fields
            // hold P, C and A apart.
            mAdapter.getItem(3).setContent(mProvinceStr + mCityStr + mAreaStr);
            // The whole list is rebound so row 3 shows its new content.
            mAdapter.notifyDataSetChanged();
        }
    };

    @OnClick(R.id.tv_save_now)
    public void onSave() {
        // Row contents are read by index, following the row order fixed in initView.
        List<RegisterItemInfo> itemData = mAdapter.getItemData();
        // Validation stops at the first failing row and shows one toast, so no request is sent.
        if (!checkInfo(mAdapter.getItemData())) {
            return;
        }

        String msg = etLeaveMsg.getText().toString();
        if (TextUtils.isEmpty(msg)) {
            Toast.makeText(this, "留言不能为空", Toast.LENGTH_SHORT).show();
            return;
        }

        Login user = SPAppUtil.getUser(this);
        // Arguments go in this order: token, name, phone, store name, province, city, area,
        // address, nearby landmark, message. Row 3's joined text itself is not sent.
        RetrofitFactory.getInstance().createApi(HomeApi.class).joinApply(
                user.getToken(),
                itemData.get(0).getContent(),
                itemData.get(1).getContent(),
                itemData.get(2).getContent(),
                mProvinceStr,
                mCityStr,
                mAreaStr,
                itemData.get(4).getContent(),
                itemData.get(5).getContent(),
                msg)
                .compose(RxScheduler.rxSchedulerTransform())
                .subscribe(new BaseObserver<Object>() {
                    @Override
                    protected void onStart() {

                    }

                    @Override
                    protected void onSuccess(Object o) throws Exception {
                        Toast.makeText(JoinApplyActivity.this, "保存成功", Toast.LENGTH_SHORT).show();
                        // The screen closes one second after the success toast, through the
                        // handler field kept by BaseActivity.
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                finish();
                            }
                        }, 1000);
                    }

                    @Override
                    protected void onFinish() {

                    }
                });

    }


    /**
     * Checks rows 0 to 5 in order and returns false at the first failure, after a toast naming
     * that field. The phone row is first checked for emptiness and then for format through
     * StringUtil.isPhoneNumberValid.
     */
    private boolean checkInfo(List<RegisterItemInfo> itemData) {

        if (TextUtils.isEmpty(itemData.get(0).getContent())) {
            Toast.makeText(JoinApplyActivity.this, "姓名不能为空", Toast.LENGTH_SHORT).show();
            return false;
        }

        if (TextUtils.isEmpty(itemData.get(1).getContent())) {
            Toast.makeText(JoinApplyActivity.this, "手机号不能为空", Toast.LENGTH_SHORT).show();
            return false;
        }

        if (!StringUtil.isPhoneNumberValid(itemData.get(1).getContent())) {
            Toast.makeText(JoinApplyActivity.this, "手机号格式错误", Toast.LENGTH_SHORT).show();
            return false;
        }

        if (TextUtils.isEmpty(itemData.get(2).getContent())) {
            Toast.makeText(JoinApplyActivity.this, "加盟门店名不能为空", Toast.LENGTH_SHORT).show();
            return false;
        }

        // In this activity, row 3's content is written only by onConfirm, so this check passes
        // only after a region has been confirmed in the picker.
        if (TextUtils.isEmpty(itemData.get(3).getContent())) {
            Toast.makeText(JoinApplyActivity.this, "所属地区不能为空", Toast.LENGTH_SHORT).show();
            return false;
        }

        if (TextUtils.isEmpty(itemData.get(4).getContent())) {
            Toast.makeText(JoinApplyActivity.this, "商户地址不能为空", Toast.LENGTH_SHORT).show();
            return false;
        }

        if (TextUtils.isEmpty(itemData.get(5).getContent())) {
            Toast.makeText(JoinApplyActivity.this, "靠近地点不能为空", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }
}
