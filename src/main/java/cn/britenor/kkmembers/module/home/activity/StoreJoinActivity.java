/*
 * Runs a merchant-entry form whose fifteen rows are built in initView and shown in a RecyclerView;
 * the rows are filled by typing, by two wheel dialogs, by BusinessLicenseActivity results and by
 * album picks. initData parses the bundled region list on a background thread, and the address
 * dialog waits for it through mParsed. Taps on select and image rows are dispatched in onSelect by
 * row identity, and the results are written back into those same row objects. onSave validates the
 * rows by fixed index, then uploads each picked image; once the last upload succeeds, commit sends
 * every field. mSelectImage is shared by onSave, the upload callbacks and commit, and maps each
 * local image path to its uploaded URLs.
 */
package cn.britenor.kkmembers.module.home.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.britenor.kkmembers.R;
import cn.britenor.kkmembers.adapter.RegisterInfoAdapter;
import cn.britenor.kkmembers.api.HomeApi;
import cn.britenor.kkmembers.base.BaseActivity;
import cn.britenor.kkmembers.entity.account.GetUpload;
import cn.britenor.kkmembers.entity.base.BaseObserver;
import cn.britenor.kkmembers.entity.login.Login;
import cn.britenor.kkmembers.entity.register.CityInfo;
import cn.britenor.kkmembers.entity.register.RegisterItemInfo;
import cn.britenor.kkmembers.help.TakePhotoHelper;
import cn.britenor.kkmembers.http.RetrofitFactory;
import cn.britenor.kkmembers.module.account.model.AccountInfoModel;
import cn.britenor.kkmembers.module.register.dialog.AddressSelectDialog;
import cn.britenor.kkmembers.rx.RxScheduler;
import cn.britenor.kkmembers.util.DisplayUtil;
import cn.britenor.kkmembers.util.SPAppUtil;
import cn.britenor.kkmembers.util.StringUtil;
import cn.britenor.kkmembers.widget.SimpleItemDecoration;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jph.takephoto.model.TResult;

import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class StoreJoinActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rv_join_apply)
    RecyclerView rvJoinApply;

    /**
     * Holds the row list built in initView; checkInfo and commit read rows by position, so these
     * reads depend on that order.
     */
    private RegisterInfoAdapter mAdapter;
    /**
     * Province names in file order, filled by the initData thread.
     */
    private List<String> mProvince;
    /**
     * City names keyed by province name.
     */
    private Map<String, List<String>> mCity;
    /**
     * Area names keyed by city name only, so a city name repeated under another province replaces
     * the earlier entry.
     */
    private Map<String, List<String>> mArea;
    /**
     * These row references are compared by identity in onSelect and are updated in place when a
     * choice or image arrives.
     */
    private RegisterItemInfo mAddressInfo;
    private RegisterItemInfo mDateTimeInfo;
    private RegisterItemInfo mLicenseTypeInfo;
    private RegisterItemInfo mLicenseStatusInfo;
    private RegisterItemInfo mLicenseImageInfo;
    private RegisterItemInfo mStoreImageInfo;
    /**
     * Image row that an open album pick belongs to; set just before the picker opens and reset to
     * null by each take callback.
     */
    private RegisterItemInfo mCurrentPickImageInfo;
    /**
     * One request code serves both status and type; the returned INTENT_SELECT_LICENSE extra tells
     * them apart.
     */
    private final int REQUEST_SELECT_LICENSE = 10;
    /**
     * Starts at 1, so commit sends "2" for the type when no type result has arrived.
     */
    private int mLicenseTypeInt = 1;
    /**
     * Starts at 0, which makes checkInfo require the licence rows and commit include licence
     * images until another status is chosen.
     */
    private int mLicenseStatusInt = 0;
    private String mLicenseType;
    private String mLicenseStatus;
    /**
     * Insertion-ordered map from local path to upload record; a path picked in both image rows
     * becomes one key and is uploaded once.
     */
    private LinkedHashMap<String, GetUpload> mSelectImage = new LinkedHashMap<>();
    private AddressSelectDialog mSelectDialog;
    /**
     * Set only by the address dialog's confirm and sent to the server as three separate values.
     */
    private String mProvinceStr;
    private String mCityStr;
    private String mAreaStr;
    private AddressSelectDialog mDateTimeSelectDialog;
    /**
     * Year list is filled once, on the first date dialog; the month and day lists are cleared and
     * refilled by initDateTime.
     */
    private List<String> mYearData;
    private List<String> mMonthData;
    private List<String> mDayData;
    private String mYearStr;
    private String mMonthStr;
    private String mDayStr;
    /** Set once the background parse has filled mProvince, mCity and mArea. */
    private volatile boolean mParsed;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_join_apply;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        initTitleBar(toolbar, "商家进驻");
        // Rows land at fixed positions: 0 name, 1 phone, 2 merchant, 3 branch, 4 region, 5
        // address, 6 divider, 7 status, 8 licence images, 9 type, 10 registration number, 11
        // licence name, 12 valid-until date, 13 legal representative, 14 shop-front images.
        // Inserting a row shifts every index after it.
        final List<RegisterItemInfo> registerInfo = new ArrayList<>();
        registerInfo.add(new RegisterItemInfo(RegisterItemInfo.TYPE_INPUT, InputType.TYPE_CLASS_TEXT, "姓名", "", "营业执照状态", "请输入您的姓名"));
        registerInfo.add(new RegisterItemInfo(RegisterItemInfo.TYPE_INPUT, InputType.TYPE_CLASS_NUMBER, "手机号", "", "营业执照状态", "请输入您的手机号"));
        registerInfo.add(new RegisterItemInfo(RegisterItemInfo.TYPE_INPUT, InputType.TYPE_CLASS_TEXT, "添加商户", "", "营业执照状态", "请输入商户名称"));
        registerInfo.add(new RegisterItemInfo(RegisterItemInfo.TYPE_INPUT, InputType.TYPE_CLASS_TEXT, "商户分店名", "", "营业执照状态", "请输入商户分店名"));
        mAddressInfo = new RegisterItemInfo(RegisterItemInfo.TYPE_SELECT, InputType.TYPE_CLASS_TEXT, "所属地区", "", "营业执照状态", "所属地区");
        registerInfo.add(mAddressInfo);
        registerInfo.add(new RegisterItemInfo(RegisterItemInfo.TYPE_INPUT, InputType.TYPE_CLASS_TEXT, "商户地址", "", "营业执照状态", "请输入商户地址"));
        // A label-less spacer row, 10dp tall, between the shop block and the licence block.
        RegisterItemInfo divider = new RegisterItemInfo();
        divider.setType(RegisterItemInfo.TYPE_DIVIDER);
        divider.setDividerHeight(DisplayUtil.dp2px(10));
        registerInfo.add(divider);
        mLicenseStatusInfo = new RegisterItemInfo(RegisterItemInfo.TYPE_SELECT, InputType.TYPE_CLASS_TEXT, "营业执照状态", "", "营业执照状态", "");
        registerInfo.add(mLicenseStatusInfo);
        mLicenseImageInfo = new RegisterItemInfo(RegisterItemInfo.TYPE_PICK_IMAGE, InputType.TYPE_CLASS_TEXT, "营业执照附件", "需排除完整执照", "营业执照状态", "");
        registerInfo.add(mLicenseImageInfo);
        mLicenseTypeInfo = new RegisterItemInfo(RegisterItemInfo.TYPE_SELECT, InputType.TYPE_CLASS_TEXT, "营业执照类型", "", "营业执照状态", "");
        registerInfo.add(mLicenseTypeInfo);
        registerInfo.add(new RegisterItemInfo(RegisterItemInfo.TYPE_INPUT, InputType.TYPE_CLASS_TEXT, "注册号", "", "营业执照状态", "请输入营业执照注册号"));
        registerInfo.add(new RegisterItemInfo(RegisterItemInfo.TYPE_INPUT, InputType.TYPE_CLASS_TEXT, "营业执照名称", "", "营业执照状态", "请输入营业执照名称"));
        mDateTimeInfo = new RegisterItemInfo(RegisterItemInfo.TYPE_SELECT, InputType.TYPE_CLASS_TEXT, "有效期至", "", "营业执照状态", "");
        registerInfo.add(mDateTimeInfo);
        registerInfo.add(new RegisterItemInfo(RegisterItemInfo.TYPE_INPUT, InputType.TYPE_CLASS_TEXT, "法定代表人", "", "营业执照状态", "请输入法定代表人姓名"));
        mStoreImageInfo = new RegisterItemInfo(RegisterItemInfo.TYPE_PICK_IMAGE, InputType.TYPE_CLASS_TEXT, "门头图", "请上传图片", "营业执照状态", "");
        registerInfo.add(mStoreImageInfo);
        mAdapter = new RegisterInfoAdapter(registerInfo, 0);
        // Scrolling is turned off in both directions, so dragging over the list never scrolls the
        // RecyclerView itself.
        rvJoinApply.setLayoutManager(new LinearLayoutManager(StoreJoinActivity.this) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        rvJoinApply.addItemDecoration(new SimpleItemDecoration(StoreJoinActivity.this, false, false, false, true));
        // Only the last row, position 14 of 15, gets an 80dp bottom offset; every other row gets
        // none.
        rvJoinApply.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                if (parent.getChildAdapterPosition(view) == registerInfo.size() - 1) {
                    outRect.bottom = DisplayUtil.dp2px(80);
                } else {
                    outRect.bottom = 0;
                }

            }
        });
        rvJoinApply.setAdapter(mAdapter);
        mAdapter.setListener(new RegisterInfoAdapter.OnEventListener() {
            @Override
            public void onSelect(int position) {
                // The tapped row object is matched against the stored references, so moving a row
                // in the list needs no change here.
                RegisterItemInfo item = mAdapter.getItem(position);
                if (item == mAddressInfo) {
                    showAddressDialog();
                } else if (item == mDateTimeInfo) {
                    showDateTimeSelectDialog();
                } else if (item == mLicenseStatusInfo) {
                    Bundle bundle = new Bundle();
                    bundle.putInt(BusinessLicenseActivity.INTENT_SELECT_LICENSE, BusinessLicenseActivity.SELECT_LICENSE_STATUS);
                    bundle.putInt(BusinessLicenseActivity.INTENT_SELECT_INDEX, mLicenseStatusInt);
                    // The current index is passed so that the other screen can preselect it; the
                    // answer returns in onActivityResult.
                    startActivityForResult(BusinessLicenseActivity.class, bundle, REQUEST_SELECT_LICENSE);
                } else if (item == mLicenseTypeInfo) {
                    Bundle bundle = new Bundle();
                    bundle.putInt(BusinessLicenseActivity.INTENT_SELECT_LICENSE, BusinessLicenseActivity.SELECT_LICENSE_TYPE);
                    bundle.putInt(BusinessLicenseActivity.INTENT_SELECT_INDEX, mLicenseTypeInt);
                    startActivityForResult(BusinessLicenseActivity.class, bundle, REQUEST_SELECT_LICENSE);
                } else if (item == mLicenseImageInfo) {
                    // Free slots are the row's maximum minus the entries it already holds; with a
                    // maximum of 3 and 1 held, up to 2 may be picked, and with none free the tap
                    // does nothing.
                    int size = mLicenseImageInfo.getMaxImageSize() - mLicenseImageInfo.getImageData().size();
                    if (size == 0) {
                        return;
                    }
                    // Recorded before the picker opens because takeSuccess has no other way to
                    // know which row the images are for.
                    mCurrentPickImageInfo = mLicenseImageInfo;
                    new TakePhotoHelper().takePhotoAlbum(mContext, getTakePhoto(), false, true, size);
                } else if (item == mStoreImageInfo) {
                    int size = mStoreImageInfo.getMaxImageSize() - mStoreImageInfo.getImageData().size();
                    if (size == 0) {
                        return;
                    }
                    mCurrentPickImageInfo = mStoreImageInfo;
                    // Same free-slot rule as the licence row, applied to the shop-front row.
                    new TakePhotoHelper().takePhotoAlbum(mContext, getTakePhoto(), false, true, size);
                }
            }
        });
        // Created empty here; showDateTimeSelectDialog and initDateTime fill them.
        mYearData = new ArrayList<>();
        mMonthData = new ArrayList<>();
        mDayData = new ArrayList<>();
    }

    @Override
    protected void initData() {
        super.initData();
        // Parses province.json off the main thread. Provinces become a list, cities are keyed by
        // province name, and areas are keyed by city name. Any failure is only printed, which
        // leaves the maps null or partly filled and the address dialog closed. The stream is
        // closed either way.
        new Thread() {
            @Override
            public void run() {
                try (InputStream in = getResources().getAssets().open("province.json")) {
                    Gson gson = new Gson();
                    List<CityInfo> cityInfoList = gson.fromJson(new InputStreamReader(in), new TypeToken<List<CityInfo>>() {
                    }.getType());
                    // The fields are assigned before they are filled, but the dialog reads them
                    // only after mParsed is set, once all loops are done.
                    mProvince = new ArrayList<>();
                    mArea = new HashMap<>();
                    mCity = new HashMap<>();
                    for (int i = 0; i < cityInfoList.size(); i++) {
                        mProvince.add(cityInfoList.get(i).getName());
                        List<String> city = new ArrayList<>();
                        for (int j = 0; j < cityInfoList.get(i).getCityList().size(); j++) {
                            city.add(cityInfoList.get(i).getCityList().get(j).getName());
                            List<String> area = new ArrayList<>();
                            for (int k = 0; k < cityInfoList.get(i).getCityList().get(j).getArea().size(); k++) {
                                area.add(cityInfoList.get(i).getCityList().get(j).getArea().get(k));
                            }
                            mArea.put(cityInfoList.get(i).getCityList().get(j).getName(), area);
                        }
                        mCity.put(cityInfoList.get(i).getName(), city);
                    }
                    // A volatile write made after filling, so a main-thread read that sees true
                    // also sees the filled list and maps.
                    mParsed = true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result changes nothing, so the previous choice and index stay.
        if (requestCode == REQUEST_SELECT_LICENSE && resultCode == RESULT_OK) {
            // With RESULT_OK the returned intent is expected to carry both extras.
            int select = data.getExtras().getInt(BusinessLicenseActivity.INTENT_SELECT_LICENSE);
            int index = data.getExtras().getInt(BusinessLicenseActivity.INTENT_SELECT_INDEX);
            // Any value other than the type selector is treated as a status result.
            if (select == BusinessLicenseActivity.SELECT_LICENSE_TYPE) {
                mLicenseTypeInt = index;
                // Index 0 gives the first label and any other index the second; the index itself
                // is kept for the next request and for commit.
                if (index == 0) {
                    mLicenseType = "企业法人";
                } else {
                    mLicenseType = "个体工商户";
                }
                mLicenseTypeInfo.setContent(mLicenseType);
                // Only the changed row is redrawn, at the position it holds in the adapter's list.
                mAdapter.notifyItemChanged(mAdapter.getItemData().indexOf(mLicenseTypeInfo));
            } else {
                mLicenseStatusInt = index;
                if (index == 0) {
                    mLicenseStatus = "已办理好";
                } else {
                    mLicenseStatus = "暂时无法提供";
                }
                mLicenseStatusInfo.setContent(mLicenseStatus);
                mAdapter.notifyItemChanged(mAdapter.getItemData().indexOf(mLicenseStatusInfo));
            }
        }
    }

    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        if (mCurrentPickImageInfo != null) {
            // Appends the compressed path of each picked image to the row that opened the picker.
            for (int i = 0; i < result.getImages().size(); i++) {
                mCurrentPickImageInfo.getImageData().add(result.getImages().get(i).getCompressPath());
            }
            mAdapter.notifyItemChanged(mAdapter.getItemData().indexOf(mCurrentPickImageInfo));
        }
        // Cleared whether or not a row was set, so a later pick cannot land in a stale row.
        mCurrentPickImageInfo = null;
    }

    @Override
    public void takeFail(TResult result, String msg) {
        super.takeFail(result, msg);
        // Reset so that a failed pick leaves no target for the next callback.
        mCurrentPickImageInfo = null;
    }

    @Override
    public void takeCancel() {
        super.takeCancel();
        // Same reset for a cancelled pick.
        mCurrentPickImageInfo = null;
    }

    @OnClick(R.id.btn_save)
    public void onSave() {
        mAdapter.getItemData();
        if (!checkInfo(mAdapter.getItemData())) {
            return;
        }
        // Rebuilt on every save, so each save starts with empty fileUrls and uploads the images
        // again. Entries equal to "Add" are skipped and never uploaded; licence images are taken
        // only with status 0, shop-front images always.
        mSelectImage.clear();
        for (int i = 0; mLicenseStatusInt == 0 && i < mLicenseImageInfo.getImageData().size(); i++) {
            if (!mLicenseImageInfo.getImageData().get(i).equals("Add")) {
                mSelectImage.put(mLicenseImageInfo.getImageData().get(i), new GetUpload(mLicenseImageInfo.getImageData().get(i)));
            }
        }
        // Shop-front paths follow the licence paths in the map's order; a path already present
        // just gets a fresh record.
        for (int i = 0; i < mStoreImageInfo.getImageData().size(); i++) {
            if (!mStoreImageInfo.getImageData().get(i).equals("Add")) {
                mSelectImage.put(mStoreImageInfo.getImageData().get(i), new GetUpload(mStoreImageInfo.getImageData().get(i)));
            }
        }
        // Each image is uploaded and commit runs from the upload callback once the last one
        // finishes. With no image, commit runs at once without uploading.
        if (!mSelectImage.isEmpty()) {
            Iterator<String> iterator = mSelectImage.keySet().iterator();
            // Each call starts its own request; none waits for another, and their success
            // callbacks decide together when commit runs.
            while (iterator.hasNext()) {
                uploadImage(iterator.next());
            }
        } else {
            commit();
        }
    }

    /**
     * Opens nothing until the background parse in initData has finished. The dialog opens on the
     * first province and that province's first city.
     */
    private void showAddressDialog() {
        if (!mParsed) {
            return;
        }
        // A new dialog is built on every tap, so it opens on the first province again rather than
        // on the last confirmed choice.
        mSelectDialog = new AddressSelectDialog(this);
        mSelectDialog.show();
        mSelectDialog.setProvinceData(mProvince);
        mSelectDialog.setCityData(mCity.get(mProvince.get(0)));
        mSelectDialog.setAreaData(mArea.get(mCity.get(mProvince.get(0)).get(0)));
        // The shared listener works through mSelectDialog, which now refers to this dialog.
        mSelectDialog.setListener(mSelectChange);
    }

    private void showDateTimeSelectDialog() {
        // The three-wheel address dialog is reused with year, month and day titles.
        mDateTimeSelectDialog = new AddressSelectDialog(this, "年", "月", "日");
        mDateTimeSelectDialog.show();
        Calendar calendar = Calendar.getInstance();
        if (mYearData.size() == 0) {
            List<String> year = new ArrayList<>();
            // Fifty years from the current one: if the current year is Y, the list runs from Y to
            // Y+49.
            for (int i = 0; i < 50; i++) {
                year.add(calendar.get(Calendar.YEAR) + i + "");
            }
            mYearData.addAll(year);
        }
        mDateTimeSelectDialog.setProvinceData(mYearData);
        // The day list starts with the current month's length.
        initDateTime(Calendar.getInstance());
        // Calendar months are zero-based, so the value is directly the index of its label; March
        // is 2, and index 2 holds "3".
        mDateTimeSelectDialog.setCurrentCity(calendar.get(Calendar.MONTH));
        // Days are one-based, so subtracting 1 gives the list index; the 15th selects index 14.
        mDateTimeSelectDialog.setCurrentArea(calendar.get(Calendar.DAY_OF_MONTH) - 1);
        mDateTimeSelectDialog.setListener(new AddressSelectDialog.OnItemSelectChangeListener() {
            @Override
            public void onChangeCity(String city) {
                // The month label is one-based, hence the - 1. The day list is rebuilt for the
                // chosen year and month, from its 1st so that today's day cannot roll it over.
                Calendar cal = Calendar.getInstance();
                cal.set(Calendar.DAY_OF_MONTH, 1);
                cal.set(Calendar.YEAR, Integer.parseInt(mDateTimeSelectDialog.getSelectProvince()));
                cal.set(Calendar.MONTH, Integer.parseInt(mDateTimeSelectDialog.getSelectCity()) - 1);
                initDateTime(cal);
            }

            @Override
            public void onChangeProvince(String province) {
                // A year change can change February's length, so the day list is rebuilt as well:
                // 29 entries in a leap year, 28 otherwise.
                Calendar cal = Calendar.getInstance();
                cal.set(Calendar.DAY_OF_MONTH, 1);
                cal.set(Calendar.YEAR, Integer.parseInt(mDateTimeSelectDialog.getSelectProvince()));
                cal.set(Calendar.MONTH, Integer.parseInt(mDateTimeSelectDialog.getSelectCity()) - 1);
                initDateTime(cal);
            }

            @Override
            public void onConfirm() {
                // The wheel labels are stored as shown, month one-based, and joined into the row
                // text with the year, month and day suffixes.
                mYearStr = mDateTimeSelectDialog.getSelectProvince();
                mMonthStr = mDateTimeSelectDialog.getSelectCity();
                mDayStr = mDateTimeSelectDialog.getSelectArea();
                mDateTimeInfo.setContent(mYearStr + "年" + mMonthStr + "月" + mDayStr + "日");
                mAdapter.notifyItemChanged(mAdapter.getItemData().indexOf(mDateTimeInfo));
            }
        });
    }

    /**
     * Months are always 1 to 12; the day count is the actual maximum of the given calendar's
     * month, so April gives 30 and February 28 or 29. The shared lists are refilled in place and
     * handed to the dialog's middle and right wheels.
     */
    private void initDateTime(Calendar instance) {
        List<String> month = new ArrayList<>();
        for (int i = 1; i <= 12; i++) {
            month.add(i + "");
        }
        List<String> day = new ArrayList<>();
        int dayCount = instance.getActualMaximum(Calendar.DAY_OF_MONTH);
        for (int i = 1; i <= dayCount; i++) {
            day.add(i + "");
        }
        mMonthData.clear();
        mDayData.clear();
        mMonthData.addAll(month);
        mDayData.addAll(day);
        mDateTimeSelectDialog.setCityData(mMonthData);
        mDateTimeSelectDialog.setAreaData(mDayData);
    }

    /**
     * 验证信息
     */
    private boolean checkInfo(List<RegisterItemInfo> adapterItemData) {
        // Checks run in row order and stop at the first empty or bad value, showing one toast and
        // returning false; row 6 is the divider and is skipped.
        if (TextUtils.isEmpty(adapterItemData.get(0).getContent())) {
            Toast.makeText(StoreJoinActivity.this, "姓名不能为空", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(adapterItemData.get(1).getContent())) {
            Toast.makeText(StoreJoinActivity.this, "手机号不能为空", Toast.LENGTH_SHORT).show();
            return false;
        }
        // The emptiness check comes first, so that a blank phone gets its own message before the
        // format check.
        if (!StringUtil.isPhoneNumberValid(adapterItemData.get(1).getContent())) {
            Toast.makeText(StoreJoinActivity.this, "手机号格式错误", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(adapterItemData.get(2).getContent())) {
            Toast.makeText(StoreJoinActivity.this, "商户名不能为空", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(adapterItemData.get(3).getContent())) {
            Toast.makeText(StoreJoinActivity.this, "商户分店名不能为空", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(adapterItemData.get(4).getContent())) {
            Toast.makeText(StoreJoinActivity.this, "所属地区不能为空", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(adapterItemData.get(5).getContent())) {
            Toast.makeText(StoreJoinActivity.this, "商户地址不能为空", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(adapterItemData.get(7).getContent())) {
            Toast.makeText(StoreJoinActivity.this, "营业执照状态不能为空", Toast.LENGTH_SHORT).show();
            return false;
        }
        // Rows 8 to 13 are required only while the status index is 0; any other status skips them
        // all.
        if (mLicenseStatusInt == 0) {
            if (adapterItemData.get(8).getImageData().size() < 1) {
                Toast.makeText(StoreJoinActivity.this, "营业执照附件不能为空", Toast.LENGTH_SHORT).show();
                return false;
            }
            if (TextUtils.isEmpty(adapterItemData.get(9).getContent())) {
                Toast.makeText(StoreJoinActivity.this, "营业执照类型不能为空", Toast.LENGTH_SHORT).show();
                return false;
            }
            if (TextUtils.isEmpty(adapterItemData.get(10).getContent())) {
                Toast.makeText(StoreJoinActivity.this, "注册号不能为空", Toast.LENGTH_SHORT).show();
                return false;
            }
            if (TextUtils.isEmpty(adapterItemData.get(11).getContent())) {
                Toast.makeText(StoreJoinActivity.this, "营业执照名称不能为空", Toast.LENGTH_SHORT).show();
                return false;
            }
            if (TextUtils.isEmpty(adapterItemData.get(12).getContent())) {
                Toast.makeText(StoreJoinActivity.this, "有效期至不能为空", Toast.LENGTH_SHORT).show();
                return false;
            }
            if (TextUtils.isEmpty(adapterItemData.get(13).getContent())) {
                Toast.makeText(StoreJoinActivity.this, "法定代表人不能为空", Toast.LENGTH_SHORT).show();
                return false;
            }
        }
        // The shop-front image row is required whatever the status.
        if (adapterItemData.get(14).getImageData().size() < 1) {
            Toast.makeText(StoreJoinActivity.this, "门头图不能为空", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * 上传图片
     */
    private void uploadImage(final String path) {
        // Builds a one-part form whose field "imgfile" carries the file at the given path under
        // its own file name.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        File file = new File(path);
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        builder.addFormDataPart("imgfile", file.getName(), requestBody);
        List<MultipartBody.Part> parts = builder.build().parts();
        // One upload request per path; each subscription shows the loading dialog when it starts.
        AccountInfoModel.newInstance()
                .uploads(parts)
                .compose(RxScheduler.<GetUpload>rxSchedulerTransform())
                .subscribe(new BaseObserver<GetUpload>() {
                    @Override
                    protected void onStart() {
                        // The loading dialog shown here is not dismissed by a successful upload.
                        // It stays up until commit's request finishes.
                        showLoadingDialog();
                    }

                    @Override
                    protected void onSuccess(GetUpload bean) throws Exception {
                        // A null result leaves this path without a URL, so commit cannot run
                        // through this path.
                        if (bean != null) {
                            Log.d("uploads", bean.getLast_fileUrl());
                            // Lock on the shared map while one result is recorded and all entries
                            // are checked.
                            synchronized (mSelectImage) {
                                mSelectImage.get(path).setFileUrl(bean.getFileUrl());
                                mSelectImage.get(path).setLast_fileUrl(bean.getLast_fileUrl());
                                // commit only once every selected image has been uploaded
                                boolean isFinish = true;
                                // All entries must have a URL; with three images, the first two
                                // successes find an empty one and wait, and the third commits.
                                for (String str : mSelectImage.keySet()) {
                                    if (TextUtils.isEmpty(mSelectImage.get(str).getFileUrl())) {
                                        isFinish = false;
                                    }
                                }
                                if (isFinish) {
                                    commit();
                                }
                            }
                        }
                    }

                    @Override
                    protected void onError(String msg) throws Exception {
                        // A failed upload stops the save, so its dialog goes with the message.
                        super.onError(msg);
                        dismissLoadingDialog();
                    }

                    @Override
                    protected void onFinish() {

                    }
                });
    }

    /**
     * Listener for the address dialog; it fills the lower wheels from the parsed maps by the
     * chosen name.
     */
    final AddressSelectDialog.OnItemSelectChangeListener mSelectChange = new AddressSelectDialog.OnItemSelectChangeListener() {
        @Override
        public void onChangeCity(String city) {
            // The area wheel shows the areas stored under the chosen city name.
            mSelectDialog.setAreaData(mArea.get(city));
        }

        @Override
        public void onChangeProvince(String province) {
            // A new province shows the areas of the city that the city wheel shows in it.
            mSelectDialog.setCityData(mCity.get(province));
            mSelectDialog.setAreaData(mArea.get(mSelectDialog.getSelectCity()));
        }

        @Override
        public void onConfirm() {
            // The three parts are kept separately for commit and joined with no separator into row
            // 4's text, which checkInfo requires.
            mCityStr = mSelectDialog.getSelectCity();
            mProvinceStr = mSelectDialog.getSelectProvince();
            mAreaStr = mSelectDialog.getSelectArea();
            mAdapter.getItem(4).setContent(mProvinceStr + mCityStr + mAreaStr);
            // Redraws every row, not only row 4.
            mAdapter.notifyDataSetChanged();
        }
    };

    /**
     * Submits the form. Licence image URLs are built only when the status index is 0 and are
     * otherwise sent empty; shop-front image URLs are always built. Status and type go out
     * one-based, so indices 0 and 1 become "1" and "2".
     */
    private void commit() {
        // The stored login supplies the token sent with the form.
        Login user = SPAppUtil.getUser(this);
        List<RegisterItemInfo> itemData = mAdapter.getItemData();
        String licenseImageUrls = "";
        String storeImageUrls = "";
        if (mLicenseStatusInt == 0) {
            // Each non-"Add" path is looked up in mSelectImage for its uploaded URL; a comma
            // follows an entry unless it sits at the last index, so paths a and b give
            // "urlA,urlB".
            for (int i = 0; i < mLicenseImageInfo.getImageData().size(); i++) {
                if (!mLicenseImageInfo.getImageData().get(i).equals("Add")) {
                    licenseImageUrls += mSelectImage.get(mLicenseImageInfo.getImageData().get(i)).getFileUrl();
                    if (i != mLicenseImageInfo.getImageData().size() - 1) {
                        licenseImageUrls += ",";
                    }
                }
            }
        }
        // Built the same way from the shop-front row.
        for (int i = 0; i < mStoreImageInfo.getImageData().size(); i++) {
            if (!mStoreImageInfo.getImageData().get(i).equals("Add")) {
                storeImageUrls += mSelectImage.get(mStoreImageInfo.getImageData().get(i)).getFileUrl();
                if (i != mStoreImageInfo.getImageData().size() - 1) {
                    storeImageUrls += ",";
                }
            }
        }
        // Fields go out in this fixed order, read from rows 0, 1, 2, 3, 5 and 10 to 13 plus the
        // separately stored region parts.
        RetrofitFactory.getInstance()
                .createApi(HomeApi.class)
                .storeJoin(user.getToken(), itemData.get(0).getContent()
                        , itemData.get(1).getContent(), itemData.get(2).getContent()
                        , itemData.get(3).getContent(), mProvinceStr, mCityStr
                        , mAreaStr, itemData.get(5).getContent()
                        , (mLicenseStatusInt + 1) + "", (mLicenseTypeInt + 1) + ""
                        , licenseImageUrls
                        , itemData.get(10).getContent()
                        , itemData.get(11).getContent()
                        , itemData.get(12).getContent()
                        , itemData.get(13).getContent()
                        , storeImageUrls)
                .compose(RxScheduler.<Object>rxSchedulerTransform())
                .subscribe(new BaseObserver<Object>() {
                    @Override
                    protected void onStart() {

                    }

                    @Override
                    protected void onSuccess(Object bean) throws Exception {
                        Toast.makeText(StoreJoinActivity.this, "保存成功", Toast.LENGTH_SHORT).show();
                        // The toast stays visible for one second before the screen closes.
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                finish();
                            }
                        }, 1000);
                    }

                    @Override
                    protected void onFinish() {
                        // Dismisses the loading dialog that the image uploads showed; it runs
                        // after success or failure.
                        dismissLoadingDialog();
                    }
                });
    }
}
