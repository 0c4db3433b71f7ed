/*
 * Shows a six-row form for one child and sends it either as a new child or as changes to an
 * existing one, using the saved user's token. initView reads the child passed in the intent, picks
 * add or modify mode and fills the rows. initData starts a region request through a second
 * presenter, and onProvinceSuccess builds the province, city and area lookups that the school area
 * picker reads. Tapping a select row sets mSelectType and opens a picker, and the shared listener
 * writes the picked value into both the child object and the matching row. onConfirm validates the
 * rows and calls add or modify on the children presenter; each success callback closes the screen.
 */
package cn.britenor.kkmembers.module.register.activity;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.britenor.kkmembers.R;
import cn.britenor.kkmembers.adapter.RegisterInfoAdapter;
import cn.britenor.kkmembers.base.BaseMvpActivity;
import cn.britenor.kkmembers.entity.base.BaseResponse;
import cn.britenor.kkmembers.entity.login.Login;
import cn.britenor.kkmembers.entity.register.CityInfo;
import cn.britenor.kkmembers.entity.register.GetChild;
import cn.britenor.kkmembers.entity.register.RegisterItemInfo;
import cn.britenor.kkmembers.module.register.contract.ChildrenContract;
import cn.britenor.kkmembers.module.register.contract.RegisterContract;
import cn.britenor.kkmembers.module.register.dialog.AddressSelectDialog;
import cn.britenor.kkmembers.module.register.dialog.SampleSelectDialog;
import cn.britenor.kkmembers.module.register.dialog.SelectDialog;
import cn.britenor.kkmembers.module.register.presenter.ChildrenPresenter;
import cn.britenor.kkmembers.module.register.presenter.RegisterPresenter;
import cn.britenor.kkmembers.util.DisplayUtil;
import cn.britenor.kkmembers.util.SPAppUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the view for two presenters. The children presenter from initPresenter handles add and
 * modify. A RegisterPresenter attached in initData supplies only the region list, and the other
 * register callbacks do nothing here.
 */
public class ModifyChildrenInfoActivity extends BaseMvpActivity<ChildrenPresenter,ChildrenContract.IChildrenModel> implements ChildrenContract.IChildrenView, RegisterContract.IRegisterView {
    @BindView(R.id.rv_child_info)
    RecyclerView rvChildInfo;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.tv_delete_child)
    TextView tvDeleteChild;

    /**
     * Holds the six rows in a fixed order: name, sex, age, school area, school, class. The indexes
     * 0 to 5 used in onSelect, onConfirm, checkChildInfo and the picker listener all depend on
     * this order.
     */
    private RegisterInfoAdapter mAdapter;
    /**
     * The picker opened most recently. The listener casts it to the dialog type that matches
     * mSelectType before reading the choice.
     */
    private SampleSelectDialog mSelectDialog;
    /**
     * Tells which row the open picker fills. It is set in onSelect just before initSelectDialog
     * runs and is read again when the picker confirms.
     */
    private int mSelectType;
    //选择省市区
    private RegisterPresenter mRegisterPresenter;
    /**
     * Null until onProvinceSuccess runs. The school area picker checks it before opening.
     */
    private List<String> mProvince;
    /**
     * Maps each province name to its city names, in list order.
     */
    private Map<String, List<String>> mCity;
    /**
     * Keyed by province and city joined with one space: province P with city C gives the key "P
     * C".
     */
    private Map<String, List<String>> mArea;
    /**
     * The child being edited, or a fresh object in add mode. Picker confirmations and onConfirm
     * write into it, and its id is sent in modify mode.
     */
    private GetChild.DataBean mChildren;
    private final int MODE_TYPE_ADD = 1;
    private final int MODE_TYPE_MODIFY = 2;
    /**
     * Set in initView. onConfirm tests only for MODE_TYPE_ADD, so any other value, including the
     * default 0, sends a modify request.
     */
    private int mModeType;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_children_info;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // initTitleBar sets the add-mode title first; the modify branch below sets a different
        // toolbar title.
        initTitleBar(toolbar, "添加子女");
        // The delete row is hidden here and is not shown again anywhere in this class.
        tvDeleteChild.setVisibility(View.GONE);


        // An intent without extras, or without a child, opens the screen in add mode with every
        // row empty.
        try {
            // If reading or casting the extra throws, the catch leaves mChildren null and the row
            // values below stay empty.
            mChildren = (GetChild.DataBean) getIntent().getSerializableExtra("intent_children_info");
            if (mChildren == null) {
                mChildren = new GetChild.DataBean();
                mModeType = MODE_TYPE_ADD;
            } else {
                mModeType = MODE_TYPE_MODIFY;
                toolbar.setTitle("修改子女资料");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        //子女相关
        String childName = "";
        // Empty defaults make every row start blank when there is no child to copy from.
        String sex = "";
        String age = "";
        String schoolName = "";
        String className = "";
        String schoolArea = "";

        if (mChildren != null) {
            childName = mChildren.getName();
            sex = mChildren.getSex();
            // An age of 0 shows as an empty row rather than "0", so a new child starts with a
            // blank age field.
            age = mChildren.getAge() == 0 ? "" : mChildren.getAge() + "";
            schoolName = mChildren.getSchoolName();
            className = mChildren.getClassName();
            schoolArea = mChildren.getSchool_address();
        }
        //基本资料（10：输入项，11：选择项）
        List<RegisterItemInfo> infos = new ArrayList<>();
        infos.add(new RegisterItemInfo(RegisterItemInfo.TYPE_INPUT, "子女姓名：", childName));
        infos.add(new RegisterItemInfo(RegisterItemInfo.TYPE_SELECT, "性别：", sex));
        infos.add(new RegisterItemInfo(RegisterItemInfo.TYPE_INPUT, "年龄：", age));
        infos.add(new RegisterItemInfo(RegisterItemInfo.TYPE_SELECT, "学校地区：", schoolArea));
        infos.add(new RegisterItemInfo(RegisterItemInfo.TYPE_INPUT, "就读学校：", schoolName));
        infos.add(new RegisterItemInfo(RegisterItemInfo.TYPE_SELECT, "所在班级：", className));

        mAdapter = new RegisterInfoAdapter(infos, 0);
        rvChildInfo.setLayoutManager(new LinearLayoutManager(this));
        rvChildInfo.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.top = DisplayUtil.dp2px(5);
                outRect.bottom = DisplayUtil.dp2px(5);
                outRect.right = DisplayUtil.dp2px(15);
            }
        });
        mAdapter.setListener(new RegisterInfoAdapter.OnEventListener() {

            @Override
            public void onSelect(int index) {
                // Only the three select rows open a picker; any other index reported here is
                // ignored.
                if (index == 1) {
                    mSelectType = RegisterActivity.SELECT_TYPE_CHILD_SEX;
                    initSelectDialog();
                } else if (index == 3) {
                    mSelectType = RegisterActivity.SELECT_TYPE_CHILD_SCHOOL_ADDRESS;
                    initSelectDialog();
                } else if (index == 5) {
                    mSelectType = RegisterActivity.SELECT_TYPE_CHILD_CLASS;
                    initSelectDialog();
                }
            }
        });
        rvChildInfo.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        super.initData();
        // The region presenter is built and attached here rather than through initPresenter, with
        // this activity as its view. Its result therefore arrives in onProvinceSuccess or
        // onProvinceError.
        mRegisterPresenter = RegisterPresenter.newInstance();
        mRegisterPresenter.attachMV(mRegisterPresenter.getModel(), this);
        mRegisterPresenter.getProvinceList(getApplicationContext());
    }

    @NonNull
    @Override
    protected ChildrenPresenter initPresenter() {
        return new ChildrenPresenter();
    }

    @OnClick(R.id.tv_modify_confirm)
    void onConfirm() {
        // If any row fails the check, nothing is sent; checkChildInfo has already shown the toast
        // for the first empty or malformed row.
        if (checkChildInfo(mAdapter.getData())) {
            String childName = mAdapter.getItemData().get(0).getContent();
            String sex = mAdapter.getItemData().get(1).getContent();
            // The age is parsed as a float and truncated, so "7.9" becomes 7. checkChildInfo has
            // already refused text that is not a number.
            int age = (int) Float.parseFloat(mAdapter.getItemData().get(2).getContent());
            String area = mAdapter.getItemData().get(3).getContent();
            String schoolName = mAdapter.getItemData().get(4).getContent();
            String className = mAdapter.getItemData().get(5).getContent();

            // The child object is updated before the request, so it keeps the new values even if
            // the request then fails.
            mChildren.setChildName(childName);
            mChildren.setSex(sex);
            mChildren.setAge(age);
            mChildren.setSchoolAddress(area);
            mChildren.setSchoolName(schoolName);
            mChildren.setClassName(className);
            if (mModeType == MODE_TYPE_ADD) {
                // The age goes out as the truncated whole number, for example "7". The three "0"
                // strings are passed unchanged in both branches.
                mPresenter.addChildren(SPAppUtil.getUser(this).getToken(), childName, sex, age + "", area, "0", "0", "0", schoolName, className);
            } else {
                // Modify also sends the child's id, which comes from the child object read out of
                // the intent.
                mPresenter.modifyChildren(SPAppUtil.getUser(this).getToken(), mChildren.getId() + "", childName, sex, age + "", area, "0", "0", "0", schoolName, className);
            }
        }
    }

    /**
     * 检查子女信息是否填写完整
     */
    private boolean checkChildInfo(List<RegisterItemInfo> infos) {
        // Checks the rows in display order and stops at the first failure, so each tap shows at
        // most one toast. TextUtils.isEmpty treats a null or "" content as missing.
        if (TextUtils.isEmpty(infos.get(0).getContent())) {
            Toast.makeText(this, "孩子姓名不能为空", Toast.LENGTH_SHORT).show();
            return false;
        }

        if (TextUtils.isEmpty(infos.get(1).getContent())) {
            Toast.makeText(this, "孩子性别不能为空", Toast.LENGTH_SHORT).show();
            return false;
        }

        if (TextUtils.isEmpty(infos.get(2).getContent())) {
            Toast.makeText(this, "孩子年龄不能为空", Toast.LENGTH_SHORT).show();
            return false;
        }

        // Accepts digits with an optional decimal part: "7" and "7.5" pass, but "7.", ".5", "-1"
        // and "7 " fail. This runs after the empty check, so the content is not null here.
        if (!infos.get(2).getContent().matches("\\d+(\\.\\d+)?")) {
            Toast.makeText(this, "孩子年龄格式错误", Toast.LENGTH_SHORT).show();
            return false;
        }

        if (TextUtils.isEmpty(infos.get(3).getContent())) {
            Toast.makeText(this, "孩子学校地区不能为空", Toast.LENGTH_SHORT).show();
            return false;
        }

        if (TextUtils.isEmpty(infos.get(4).getContent())) {
            Toast.makeText(this, "孩子就读学校不能为空", Toast.LENGTH_SHORT).show();
            return false;
        }

        if (TextUtils.isEmpty(infos.get(5).getContent())) {
            Toast.makeText(this, "孩子班级不能为空", Toast.LENGTH_SHORT).show();
            return false;
        }

        return true;

    }

    /**
     * 生成选择弹窗
     */
    private void initSelectDialog() {
        // Each tap builds a new dialog and stores it in mSelectDialog. The same listener object
        // serves all three pickers.
        switch (mSelectType) {
            //性别
            case RegisterActivity.SELECT_TYPE_CHILD_SEX: {
                SelectDialog selectDialog = new SelectDialog(this);
                selectDialog.show();
                selectDialog.setData(Arrays.asList("男", "女"));
                selectDialog.setListener(mSelectChange);
                mSelectDialog = selectDialog;
            }
            break;
            //学校地区
            case RegisterActivity.SELECT_TYPE_CHILD_SCHOOL_ADDRESS: {
                // A tap before the region lists are loaded opens nothing.
                if (mProvince == null) {
                    break;
                }
                AddressSelectDialog addressSelectDialog = new AddressSelectDialog(this);
                addressSelectDialog.show();
                addressSelectDialog.setProvinceData(mProvince);
                // The picker starts on the first province and that province's first city. If the
                // first province is P and its first city is C, the areas come from key "P C", so
                // at least one province with one city must be loaded.
                addressSelectDialog.setCityData(mCity.get(mProvince.get(0)));
                addressSelectDialog.setAreaData(mArea.get(mProvince.get(0) + " " + mCity.get(mProvince.get(0)).get(0)));
                addressSelectDialog.setListener(mSelectChange);
                mSelectDialog = addressSelectDialog;
            }
            break;
            //班级
            case RegisterActivity.SELECT_TYPE_CHILD_CLASS: {
                SelectDialog selectDialog = new SelectDialog(this);
                selectDialog.show();
                selectDialog.setData(Arrays.asList("大班", "中班", "小班", "小小班"));
                selectDialog.setListener(mSelectChange);
                mSelectDialog = selectDialog;
            }
            break;
            default:
                break;
        }
    }

    /**
     * 选择监听
     */
    final AddressSelectDialog.OnItemSelectChangeListener mSelectChange = new AddressSelectDialog.OnItemSelectChangeListener() {
        @Override
        public void onChangeProvince(String province) {
            // Changing the province replaces the city list and shows the areas of the city that
            // the city wheel shows in the new province.
            if (mSelectDialog instanceof AddressSelectDialog) {
                ((AddressSelectDialog) mSelectDialog).setCityData(mCity.get(province));
                ((AddressSelectDialog) mSelectDialog).setAreaData(mArea.get(province + " " + ((AddressSelectDialog) mSelectDialog).getSelectCity()));
            }
        }

        @Override
        public void onChangeCity(String city) {
            // Looks up the areas for the dialog's current province and the new city, using the
            // same space-joined key that onProvinceSuccess builds.
            if (mSelectDialog instanceof AddressSelectDialog) {
                ((AddressSelectDialog) mSelectDialog).setAreaData(mArea.get(((AddressSelectDialog) mSelectDialog).getSelectProvince() + " " + city));
            }
        }

        @Override
        public void onConfirm() {
            // Reads the choice from the stored dialog according to mSelectType. The instanceof
            // checks skip the write when the stored dialog is of another type.
            switch (mSelectType) {
                case RegisterActivity.SELECT_TYPE_CHILD_SEX: {
                    if (mSelectDialog instanceof SelectDialog) {
                        String sex = ((SelectDialog) mSelectDialog).getSelectItem();
                        mChildren.setSex(sex);
                        // notifyItemChanged redraws only this row so it shows the new content.
                        mAdapter.getData().get(1).setContent(sex);
                        mAdapter.notifyItemChanged(1);
                    }
                }
                break;
                case RegisterActivity.SELECT_TYPE_CHILD_SCHOOL_ADDRESS: {
                    if (mSelectDialog instanceof AddressSelectDialog) {
                        String province = ((AddressSelectDialog) mSelectDialog).getSelectProvince();
                        String city = ((AddressSelectDialog) mSelectDialog).getSelectCity();
                        String area = ((AddressSelectDialog) mSelectDialog).getSelectArea();
                        // The child and the row both get the three names joined by single spaces,
                        // for example "P C A".
                        mChildren.setSchool_address(province + " " + city + " " + area);
                        mAdapter.getData().get(3).setContent(province + " " + city + " " + area);
                        mAdapter.notifyItemChanged(3);
                    }
                }
                break;
                case RegisterActivity.SELECT_TYPE_CHILD_CLASS: {
                    if (mSelectDialog instanceof SelectDialog) {
                        String className = ((SelectDialog) mSelectDialog).getSelectItem();
                        mChildren.setClassName(className);
                        mAdapter.getData().get(5).setContent(className);
                        mAdapter.notifyItemChanged(5);
                    }
                }
                break;
            }
        }
    };

    @Override
    public void onChildrenSuccess(GetChild userChild) {

    }

    @Override
    public void onChildrenError() {

    }

    @Override
    public void onAddChildSuccess() {
        Toast.makeText(this,"添加成功",Toast.LENGTH_SHORT).show();
        //更新本地保存的用户子女数
        Login user = SPAppUtil.getUser(this);
        // Raises the stored user's child count by one and saves it back. Any exception is printed,
        // and the screen still closes afterwards.
        try {
            user.setChildnum(user.getChildnum()+1);
            SPAppUtil.saveUser(this, user);
        }catch (Exception e){
            e.printStackTrace();
        }

        finish();
    }

    @Override
    public void onAddChildFail() {
        // On failure the screen only shows a toast and stays open, so the form keeps its values
        // for another try.
        Toast.makeText(this,"添加失败",Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onModifySuccess() {
        // Unlike add, a successful modify leaves the stored child count unchanged.
        Toast.makeText(this,"保存成功",Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public void onModifyChildFail() {
        Toast.makeText(this,"保存失败",Toast.LENGTH_SHORT).show();
    }

    /**
     * Builds three lookups from the full list: province names in order, province to city names,
     * and "province city" to area names. All three are rebuilt on every call. mProvince is set
     * last, once the maps are filled, as the school area dialog opens only when it is set.
     */
    @Override
    public void onProvinceSuccess(List<CityInfo> cityList) {
        List<String> province = new ArrayList<>();
        mArea = new HashMap<>();
        mCity = new HashMap<>();
        for (int p = 0; p < cityList.size(); p++) {
            province.add(cityList.get(p).getName());
            List<String> city = new ArrayList<>();
            // A city with no areas still gets an entry in mArea, holding an empty list.
            for (int c = 0; c < cityList.get(p).getCityList().size(); c++) {
                city.add(cityList.get(p).getCityList().get(c).getName());
                List<String> area = new ArrayList<>();
                for (int a = 0; a < cityList.get(p).getCityList().get(c).getArea().size(); a++) {
                    area.add(cityList.get(p).getCityList().get(c).getArea().get(a));
                }
                // The key joins province and city with one space, the same form the pickers use
                // when they look up areas.
                mArea.put(cityList.get(p).getName() + " " + cityList.get(p).getCityList().get(c).getName(), area);
            }
            mCity.put(cityList.get(p).getName(), city);
        }
        mProvince = province;

    }

    /**
     * This callback and the remaining register-view callbacks below are not used by this screen
     * and do nothing.
     */
    @Override
    public void onCodeSuccess() {

    }

    @Override
    public void onCodeFail() {

    }

    @Override
    public void onRegisterSuccess(BaseResponse baseResponse) {

    }

    @Override
    public void onRegisterError(String message) {

    }

    /**
     * If the region list fails, mProvince stays null and tapping the school area row opens
     * nothing.
     */
    @Override
    public void onProvinceError() {

    }

    @Override
    public void onGetUserProtocolSuccess(Object data) {

    }

    @Override
    public void onGetUserProtocolFail() {

    }
}
