/*
 * Lets the user change their address as a province, city and area chosen from a picker plus a
 * free-text detail line. initPresenter also attaches a second, RegisterPresenter to this view and
 * asks it for the region tree; onProvinceSuccess turns that tree into a province list and two
 * name-keyed maps, which showSelectDialog and the picker listener read. Saving sends the shown
 * region, a space and the detail text through updateAddress. On success the same string is stored
 * in the saved user and the screen closes. initData splits a stored address back into region and
 * detail.
 */
package cn.britenor.kkmembers.module.account.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.britenor.kkmembers.R;
import cn.britenor.kkmembers.base.BaseMvpActivity;
import cn.britenor.kkmembers.entity.account.GetUpload;
import cn.britenor.kkmembers.entity.base.BaseResponse;
import cn.britenor.kkmembers.entity.login.Login;
import cn.britenor.kkmembers.entity.register.CityInfo;
import cn.britenor.kkmembers.module.account.contract.AccountInfoContract;
import cn.britenor.kkmembers.module.account.model.AccountInfoModel;
import cn.britenor.kkmembers.module.account.presenter.AccountInfoPresenter;
import cn.britenor.kkmembers.module.register.contract.RegisterContract;
import cn.britenor.kkmembers.module.register.dialog.AddressSelectDialog;
import cn.britenor.kkmembers.module.register.dialog.SampleSelectDialog;
import cn.britenor.kkmembers.module.register.presenter.RegisterPresenter;
import cn.britenor.kkmembers.util.SPAppUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 修改用户地址界面
 */
public class ModifyUserAddressActivity extends BaseMvpActivity<AccountInfoPresenter, AccountInfoModel> implements AccountInfoContract.IAccountInfoView, RegisterContract.IRegisterView {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.tv_address_content)
    TextView tvAddress;
    @BindView(R.id.et_input)
    EditText etInput;

    private Login mLogin;
    /**
     * Province names in server order; stays null until onProvinceSuccess, which keeps the picker
     * closed.
     */
    private List<String> mProvince;
    /**
     * City name to area names; keyed by city name alone, so a city name repeated in two provinces
     * keeps the last list put.
     */
    private Map<String, List<String>> mArea;
    /**
     * Province name to the names of its cities.
     */
    private Map<String, List<String>> mCity;
    /**
     * Second presenter beside mPresenter, used only to load the region tree.
     */
    private RegisterPresenter mRegisterPresenter;
    /**
     * Holds an AddressSelectDialog; the casts in mSelectChange rely on that.
     */
    private SampleSelectDialog mSelectDialog;
    private String currentAddress;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_user_address;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        initTitleBar(toolbar, "修改地址");

    }

    @Override
    protected void initData() {
        super.initData();
        mLogin = SPAppUtil.getUser(this);
        // The stored address is split on its first three single spaces. Only with at least three
        // tokens are the first three shown as the region and the rest put in the input. For
        // example, "P C A 5 Road" shows "P C A" and "5 Road".
        if (mLogin != null && mLogin.getAddress() != null) {
            String[] address = mLogin.getAddress().split(" ", 4);
            if (address.length >= 3) {
                tvAddress.setText(address[0] + " " + address[1] + " " + address[2]);
                etInput.setText(address.length > 3 ? address[3] : "");
            }
        }
    }

    @NonNull
    @Override
    protected AccountInfoPresenter initPresenter() {
        // Attaching this activity as the register view is what routes the region list to
        // onProvinceSuccess.
        mRegisterPresenter = RegisterPresenter.newInstance();
        mRegisterPresenter.attachMV(mRegisterPresenter.getModel(), this);
        mRegisterPresenter.getProvinceList(getApplicationContext());
        return AccountInfoPresenter.newInstance();
    }

    @Override
    public void showUploadsSuccess(GetUpload response) {

    }

    @Override
    public void showUpdateUserInfoSuccess() {
    }

    @Override
    public void onRegisterSuccess(BaseResponse response) {

    }

    @Override
    public void onRegisterError(String msg) {

    }

    @Override
    public void onProvinceSuccess(List<CityInfo> response) {
        // Rebuilt from scratch on every callback, so repeated loads do not duplicate entries.
        // mProvince is set last, once the maps are filled, as the picker opens only when it is set.
        List<String> provinces = new ArrayList<>();
        mArea = new HashMap<>();
        mCity = new HashMap<>();
        // For example, province "P" with city "C" whose areas are "A1" and "A2" gives mCity {"P":
        // ["C"]} and mArea {"C": ["A1", "A2"]}.
        for (int i = 0 ; i < response.size(); i++) {
            provinces.add(response.get(i).getName());
            List<String> citys = new ArrayList<>();
            for (int j = 0 ; j < response.get(i).getCityList().size() ; j++) {
                citys.add(response.get(i).getCityList().get(j).getName());
                List<String> areas = new ArrayList<>();
                for (int k = 0; k < response.get(i).getCityList().get(j).getArea().size(); k ++) {
                    areas.add(response.get(i).getCityList().get(j).getArea().get(k));
                }
                mArea.put(response.get(i).getCityList().get(j).getName(), areas);
            }
            mCity.put(response.get(i).getName(), citys);
        }
        mProvince = provinces;
    }

    /**
     * Left empty, so mProvince stays null and tapping the region row does nothing.
     */
    @Override
    public void onProvinceError() {
    }

    @Override
    public void onGetUserProtocolSuccess(Object response) {

    }

    @Override
    public void onGetUserProtocolFail() {
    }

    @Override
    public void onCodeSuccess() {
    }

    @Override
    public void onCodeFail() {
    }

    @OnClick({R.id.ll_select, R.id.tv_save_address})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_select:
                showSelectDialog();
                break;
            case R.id.tv_save_address:
                String address = etInput.getText().toString();
                // Only the detail text is checked; the region is whatever tvAddress shows, from
                // initData or the picker.
                if (TextUtils.isEmpty(address)) {
                    Toast.makeText(this, "详情地址不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Assumes a stored user is present when saving.
                mPresenter.updateAddress(SPAppUtil.getUser(this).getToken(), tvAddress.getText().toString() + " " + address);
                break;
        }
    }

    @Override
    public void updateAddressSuccess() {
        Toast.makeText(this, "保存成功", Toast.LENGTH_SHORT).show();
        Login login = SPAppUtil.getUser(this);
        // The region the screen shows, with single spaces, so initData's split later yields
        // province, city and area as the first three tokens.
        String address = tvAddress.getText().toString() + " " + etInput.getText().toString();
        login.setAddress(address);
        // Saved locally so initData shows the new address next time the screen opens.
        SPAppUtil.saveUser(this, login);
        finish();
    }

    /**
     * The screen stays open with its input kept, so the user can try again.
     */
    @Override
    public void updateAddressFail() {
        Toast.makeText(this, "保存失败", Toast.LENGTH_SHORT).show();
    }

    private void showSelectDialog() {
        // Created once and reused, so reopening keeps the previous selection. A tap before the
        // region lists are loaded opens nothing.
        if (mSelectDialog == null) {
            if (mProvince == null) {
                return;
            }
            AddressSelectDialog dialog = new AddressSelectDialog(this);
            dialog.show();
            dialog.setProvinceData(mProvince);
            // The initial city and area wheels follow the first province's first city, which needs
            // at least one province with at least one city.
            dialog.setCityData(mCity.get(mProvince.get(0)));
            dialog.setAreaData(mArea.get(mCity.get(mProvince.get(0)).get(0)));
            dialog.setListener(mSelectChange);
            mSelectDialog = dialog;
        }
        mSelectDialog.show();
    }

    final AddressSelectDialog.OnItemSelectChangeListener mSelectChange = new AddressSelectDialog.OnItemSelectChangeListener() {
        @Override
        public void onChangeCity(String city) {
            // Refills the area wheel with the areas of the newly chosen city.
            if (mSelectDialog instanceof  AddressSelectDialog) {
                ((AddressSelectDialog)mSelectDialog).setAreaData(mArea.get(city));
            }
        }

        @Override
        public void onChangeProvince(String province) {
            if (mSelectDialog instanceof  AddressSelectDialog) {
                // The areas follow the city that the city wheel shows in the new province.
                ((AddressSelectDialog)mSelectDialog).setCityData(mCity.get(province));
                ((AddressSelectDialog)mSelectDialog).setAreaData(mArea.get(((AddressSelectDialog)mSelectDialog).getSelectCity()));
            }
        }

        @Override
        public void onConfirm() {
            // Writes the picked names joined by single spaces, the form that initData's split
            // expects.
            String province = ((AddressSelectDialog)mSelectDialog).getSelectProvince();
            String city = ((AddressSelectDialog)mSelectDialog).getSelectCity();
            String area = ((AddressSelectDialog)mSelectDialog).getSelectArea();
            tvAddress.setText(province + " " + city + " " + area);
        }
    };
}
