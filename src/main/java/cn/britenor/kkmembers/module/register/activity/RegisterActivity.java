/*
 * Runs the sign-up screen as one RecyclerView. The nine parent rows sit under an inflated header,
 * followed by one footer block per child and a last footer with the agreement checkbox, the
 * add-child button and the register button. Each child block has its own inner RecyclerView and
 * adapter, kept index-aligned in mChildView and mChildAdapter. Select rows set mSelectType and
 * open a dialog through initSelectDialog; the dialog reports back through mSelectChange, whose
 * onConfirm uses mSelectType and mCurrentChildIndex to choose the row that gets the text. initData
 * loads the region list, which onProvinceSuccess turns into the lookups read by the address
 * dialogs, and registerNow validates every row before handing the fields and the children as JSON
 * to the presenter.
 */
package cn.britenor.kkmembers.module.register.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import cn.britenor.kkmembers.R;
import cn.britenor.kkmembers.adapter.RegisterInfoAdapter;
import cn.britenor.kkmembers.base.BaseMvpActivity;
import cn.britenor.kkmembers.entity.base.BaseResponse;
import cn.britenor.kkmembers.entity.register.CityInfo;
import cn.britenor.kkmembers.entity.register.GetChild;
import cn.britenor.kkmembers.entity.register.RegisterItemInfo;
import cn.britenor.kkmembers.help.CountDownHelper;
import cn.britenor.kkmembers.module.register.contract.RegisterContract;
import cn.britenor.kkmembers.module.register.dialog.AddressSelectDialog;
import cn.britenor.kkmembers.module.register.dialog.SampleSelectDialog;
import cn.britenor.kkmembers.module.register.dialog.SelectDialog;
import cn.britenor.kkmembers.module.register.model.RegisterModel;
import cn.britenor.kkmembers.module.register.presenter.RegisterPresenter;
import cn.britenor.kkmembers.util.StringUtil;
import cn.britenor.kkmembers.widget.SimpleItemDecoration;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 注册页
 */
public class RegisterActivity extends BaseMvpActivity<RegisterPresenter, RegisterModel> implements RegisterContract.IRegisterView {

    /**
     * Adapter for the nine parent rows; it also holds the header and every footer view, including
     * each child block.
     */
    RegisterInfoAdapter mAdapter;
    /**
     * One adapter per child block, in the same order as mChildView; an index into one list
     * addresses the matching entry of the other, so entries are always added and removed from both
     * together.
     */
    List<RegisterInfoAdapter> mChildAdapter = new ArrayList<>();
    /**
     * Root views of the child blocks; each is also set as the tag of its own delete button.
     */
    List<View> mChildView = new ArrayList<>();
    /**
     * The child block that the open child dialog belongs to; it is set on each child-row tap and
     * read by onConfirm.
     */
    private int mCurrentChildIndex = 0;

    @BindView(R.id.rv_user_info)
    RecyclerView mUserRecycler;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * 是否同意用户协议
     */
    private boolean mIsAgreement = false;
    /**
     * 省
     */
    private List<String> mProvince;
    /**
     * 市
     */
    private Map<String, List<String>> mCity;
    /**
     * 区
     */
    private Map<String, List<String>> mArea;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    /**
     * 地址选择
     */
    public static final int SELECT_TYPE_USER_ADDRESS = 10;
    /**
     * 孩子性别选择
     */
    public static final int SELECT_TYPE_CHILD_SEX = 11;
    /**
     * 学校所在地区选择
     */
    public static final int SELECT_TYPE_CHILD_SCHOOL_ADDRESS = 12;
    /**
     * 孩子所在班级
     */
    public static final int SELECT_TYPE_CHILD_CLASS = 13;
    /**
     * 当前选择类型
     */
    private int mSelectType;
    /**
     * 选择弹窗
     */
    private SampleSelectDialog mSelectDialog;
    /**
     * 单击监听
     */
    final View.OnClickListener mRegisterListener = new View.OnClickListener() {
        // Serves the three kinds of button that share this listener: register and add-child in the
        // bottom footer, and the delete button of each child block.
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_register_now://立即注册
                    registerNow();
                    break;
                case R.id.tv_add_child://添加孩子
                    addChild();
                    break;
                case R.id.tv_delete_child://删除
                    // Delete views carry their child block as the tag set in initChildView; its
                    // index is looked up now, so it stays right after earlier blocks are removed.
                    deleteChild(mChildView.indexOf((View) v.getTag()));
                    break;

            }
        }
    };
    /**
     * 选择监听
     */
    final AddressSelectDialog.OnItemSelectChangeListener mSelectChange = new AddressSelectDialog.OnItemSelectChangeListener() {

        // mCity and mArea are filled before mProvince is set, and the address dialogs open only
        // once mProvince is non-null, so the maps exist whenever this runs.
        @Override
        public void onChangeProvince(String province) {
            // Needs an AddressSelectDialog; other dialogs ignore province changes. Areas follow the
            // city that the city wheel shows in the new province.
            if (mSelectDialog instanceof AddressSelectDialog) {
                ((AddressSelectDialog) mSelectDialog).setCityData(mCity.get(province));
                ((AddressSelectDialog) mSelectDialog).setAreaData(mArea.get(province + " " + ((AddressSelectDialog) mSelectDialog).getSelectCity()));
            }
        }

        // Areas are read under the "province city" key built in onProvinceSuccess, e.g. province P
        // with city C reads mArea.get("P C").
        @Override
        public void onChangeCity(String city) {
            if (mSelectDialog instanceof AddressSelectDialog) {
                ((AddressSelectDialog) mSelectDialog).setAreaData(mArea.get(((AddressSelectDialog) mSelectDialog).getSelectProvince() + " " + city));
            }
        }

        // Writes the dialog's choice into the row named by mSelectType; each instanceof check
        // skips the write if the stored dialog is not the kind that type expects.
        @Override
        public void onConfirm() {
            String output = "";
            switch (mSelectType) {
                case SELECT_TYPE_USER_ADDRESS:
                    if (mSelectDialog instanceof AddressSelectDialog) {
                        String province = ((AddressSelectDialog) mSelectDialog).getSelectProvince();
                        String city = ((AddressSelectDialog) mSelectDialog).getSelectCity();
                        String area = ((AddressSelectDialog) mSelectDialog).getSelectArea();
                        // The three parts are joined with single spaces, e.g. province P, city C
                        // and area A give "P C A".
                        output = province + " " + city + " " + area;
                        // The region row is data index 7; it is redrawn at adapter position 8
                        // because the header takes position 0.
                        mAdapter.getData().get(7).setContent(output);
                        mAdapter.notifyItemChanged(8);
                    }
                    break;
                case SELECT_TYPE_CHILD_CLASS:
                    if (mSelectDialog instanceof SelectDialog) {
                        output = ((SelectDialog) mSelectDialog).getSelectItem();
                        // Child blocks have no header, so the data index and the adapter position
                        // are the same here (5 for the class row).
                        mChildAdapter.get(mCurrentChildIndex).getData().get(5).setContent(output);
                        mChildAdapter.get(mCurrentChildIndex).notifyItemChanged(5);
                    }
                    break;
                case SELECT_TYPE_CHILD_SCHOOL_ADDRESS:
                    if (mSelectDialog instanceof AddressSelectDialog) {
                        String province = ((AddressSelectDialog) mSelectDialog).getSelectProvince();
                        String city = ((AddressSelectDialog) mSelectDialog).getSelectCity();
                        String area = ((AddressSelectDialog) mSelectDialog).getSelectArea();
                        output = province + " " + city + " " + area;
                        mChildAdapter.get(mCurrentChildIndex).getData().get(3).setContent(output);
                        mChildAdapter.get(mCurrentChildIndex).notifyItemChanged(3);
                    }
                    break;
                case SELECT_TYPE_CHILD_SEX:
                    if (mSelectDialog instanceof SelectDialog) {
                        output = ((SelectDialog) mSelectDialog).getSelectItem();
                        mChildAdapter.get(mCurrentChildIndex).getData().get(1).setContent(output);
                        mChildAdapter.get(mCurrentChildIndex).notifyItemChanged(1);
                    }
                    break;
            }
        }
    };

    /**
     * 注册
     */
    private void registerNow() {
        // Stops at the first invalid parent field; checkUserInfo has already shown the toast for
        // it.
        if (!checkUserInfo()) {
            return;
        }
        List<GetChild.DataBean> list = new ArrayList<>();
        //添加孩子的信息
        for (int i = 0; i < mChildAdapter.size(); i++) {
            // One invalid child stops the whole submission, and no request is sent even if earlier
            // children passed.
            if (!checkChildInfo(mChildAdapter.get(i).getItemData())) {
                return;
            }
            // Child rows map to the bean by fixed position: 0 name, 1 sex, 2 age, 3 school region,
            // 4 school name, 5 class.
            GetChild.DataBean bean = new GetChild.DataBean();
            bean.setChildName(mChildAdapter.get(i).getItemData().get(0).getContent());
            bean.setSex(mChildAdapter.get(i).getItemData().get(1).getContent());
            // The age is parsed as a float and truncated, so "3.7" becomes 3; checkChildInfo has
            // already refused text that is not a number.
            bean.setAge((int) Float.parseFloat(mChildAdapter.get(i).getItemData().get(2).getContent()));
            bean.setSchoolAddress(mChildAdapter.get(i).getItemData().get(3).getContent());
            bean.setSchoolName(mChildAdapter.get(i).getItemData().get(4).getContent());
            bean.setClassName(mChildAdapter.get(i).getItemData().get(5).getContent());
            list.add(bean);
        }
        // If serialisation throws, the text stays "[]" and registration still goes ahead with no
        // children in it.
        String jsonList = "[]";
        try {
            Gson gson = new Gson();
            jsonList = gson.toJson(list);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The parent fields go in row order 0 to 5, then the children JSON, then rows 6 to 8
        // (email, region, detailed address).
        List<RegisterItemInfo> userList = mAdapter.getItemData();
        mPresenter.register(userList.get(0).getContent(),
                userList.get(1).getContent(), userList.get(2).getContent(),
                userList.get(3).getContent(), userList.get(4).getContent(),
                userList.get(5).getContent(), jsonList, userList.get(6).getContent(),
                userList.get(7).getContent(), userList.get(8).getContent());
    }

    /**
     * 检查用户信息是否正确
     */
    private boolean checkUserInfo() {
        // Checks the rows in display order and reports only the first problem found, so each tap
        // shows at most one toast.
        List<RegisterItemInfo> list = mAdapter.getItemData();
        if (TextUtils.isEmpty(list.get(0).getContent())) {
            Toast.makeText(this, "姓名不能为空", Toast.LENGTH_SHORT).show();
            return false;
        } else if (TextUtils.isEmpty(list.get(1).getContent())) {
            Toast.makeText(this, "手机号不能为空", Toast.LENGTH_SHORT).show();
            return false;
        } else if (!StringUtil.isPhoneNumberValid(list.get(1).getContent())) {
            Toast.makeText(this, "手机号格式错误", Toast.LENGTH_SHORT).show();
            return false;
        } else if (TextUtils.isEmpty(list.get(2).getContent())) {
            Toast.makeText(this, "验证码不能为空", Toast.LENGTH_SHORT).show();
            return false;
        } else if (TextUtils.isEmpty(list.get(3).getContent())) {
            Toast.makeText(this, "密码不能为空", Toast.LENGTH_SHORT).show();
            return false;
        } else if (TextUtils.isEmpty(list.get(4).getContent())) {
            Toast.makeText(this, "孩子数量不能为空", Toast.LENGTH_SHORT).show();
            return false;
        } else if (TextUtils.isEmpty(list.get(5).getContent())) {
            Toast.makeText(this, "亲子关系不能为空", Toast.LENGTH_SHORT).show();
            return false;
        } else if (TextUtils.isEmpty(list.get(6).getContent())) {
            Toast.makeText(this, "邮箱不能为空", Toast.LENGTH_SHORT).show();
            return false;
        } else if (!StringUtil.isEmail(list.get(6).getContent())) {
            Toast.makeText(this, "邮箱格式错误", Toast.LENGTH_SHORT).show();
            return false;
        } else if (TextUtils.isEmpty(list.get(7).getContent())) {
            Toast.makeText(this, "住址地区不能为空", Toast.LENGTH_SHORT).show();
            return false;
        } else if (TextUtils.isEmpty(list.get(8).getContent())) {
            Toast.makeText(this, "详细地址不能为空", Toast.LENGTH_SHORT).show();
            return false;
        } else if (mIsAgreement) {
            Toast.makeText(this, "用户协议未同意", Toast.LENGTH_SHORT).show();
            return false;
        } else {
            return true;
        }
    }

    /**
     * 检查孩子输入是否合法
     */
    private boolean checkChildInfo(List<RegisterItemInfo> list) {
        // Uses the same first-failure pattern as checkUserInfo, applied to the six rows of one
        // child.
        if (TextUtils.isEmpty(list.get(0).getContent())) {
            Toast.makeText(this, "孩子姓名不能为空", Toast.LENGTH_SHORT).show();
            return false;
        } else if (TextUtils.isEmpty(list.get(1).getContent())) {
            Toast.makeText(this, "孩子性别不能为空", Toast.LENGTH_SHORT).show();
            return false;
        } else if (TextUtils.isEmpty(list.get(2).getContent())) {
            Toast.makeText(this, "孩子年龄不能为空", Toast.LENGTH_SHORT).show();
            return false;
        } else if (!list.get(2).getContent().matches("\\d+(\\.\\d+)?")) {
            Toast.makeText(this, "孩子年龄格式错误", Toast.LENGTH_SHORT).show();
            return false;
        } else if (TextUtils.isEmpty(list.get(3).getContent())) {
            Toast.makeText(this, "孩子学校地区不能为空", Toast.LENGTH_SHORT).show();
            return false;
        } else if (TextUtils.isEmpty(list.get(4).getContent())) {
            Toast.makeText(this, "孩子就读学校不能为空", Toast.LENGTH_SHORT).show();
            return false;
        } else if (TextUtils.isEmpty(list.get(5).getContent())) {
            Toast.makeText(this, "孩子班级不能为空", Toast.LENGTH_SHORT).show();
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @NonNull
    @Override
    protected RegisterPresenter initPresenter() {
        return new RegisterPresenter();
    }

    /**
     * Starts the region load; until onProvinceSuccess runs, the two address dialogs do not open.
     */
    @Override
    protected void initData() {
        super.initData();
        mPresenter.getProvinceList(getApplicationContext());
    }

    /**
     * Builds the toolbar and the whole form; the first child block is added inside
     * initRecyclerView.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        initTitleBar(toolbar, "注册");
        initRecyclerView();
    }

    /**
     * Inflated against the RecyclerView's parent with attach set to false, so that parent supplies
     * the layout params while the view is attached only as the adapter header.
     */
    private View initHeader() {
        return LayoutInflater.from(this).inflate(R.layout.item_register_header, (ViewGroup) mUserRecycler.getParent(), false);
    }

    /**
     * Inserts the new block at the footer layout's last index, just ahead of the register footer,
     * so child blocks stay above the buttons. With one footer present the index is 0; with n child
     * blocks already added it is n.
     */
    private void addChild() {
        mAdapter.addFooterView(initChildView(), mAdapter.getFooterLayout().getChildCount() - 1);
    }

    /**
     * Removes the block from the footer and the same index from both lists so they stay aligned.
     */
    private void deleteChild(int index) {
        mAdapter.removeFooterView(mChildView.get(index));
        mChildView.remove(index);
        mChildAdapter.remove(index);
    }

    /**
     * Builds one child block: an inner list of six rows with its own adapter and a delete button,
     * then registers the block in both lists.
     */
    private View initChildView() {
        View view = LayoutInflater.from(this).inflate(R.layout.item_register_child_info_input, (ViewGroup) mUserRecycler.getParent(), false);
        View deleteView = view.findViewById(R.id.tv_delete_child);
        deleteView.setOnClickListener(mRegisterListener);
        RecyclerView recyclerView = view.findViewById(R.id.rv_child_info);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // This order fixes the indexes 0 to 5 used in registerNow, checkChildInfo and onConfirm.
        // Rows created with TYPE_SELECT are the ones opened through onSelect dialogs.
        List<RegisterItemInfo> list = new ArrayList<>();
        list.add(new RegisterItemInfo(RegisterItemInfo.TYPE_INPUT, "子女姓名：", ""));
        list.add(new RegisterItemInfo(RegisterItemInfo.TYPE_SELECT, "性别：", ""));
        list.add(new RegisterItemInfo(RegisterItemInfo.TYPE_INPUT, "年龄：", ""));
        list.add(new RegisterItemInfo(RegisterItemInfo.TYPE_SELECT, "学校地区：", ""));
        list.add(new RegisterItemInfo(RegisterItemInfo.TYPE_INPUT, "就读学校：", ""));
        list.add(new RegisterItemInfo(RegisterItemInfo.TYPE_SELECT, "所在班级：", ""));
        final RegisterInfoAdapter adapter = new RegisterInfoAdapter(list, 0);
        recyclerView.addItemDecoration(new SimpleItemDecoration(this, false, false, false, true));
        // onSelect passes the tapped row's data index, and only the select rows 1, 3 and 5 open
        // dialogs.
        adapter.setListener(new RegisterInfoAdapter.OnEventListener() {
            @Override
            public void onSelect(int index) {
                // The index is looked up at tap time, not captured at creation, so it stays right
                // after earlier blocks are deleted.
                mCurrentChildIndex = mChildAdapter.indexOf(adapter);
                if (index == 1) {
                    mSelectType = SELECT_TYPE_CHILD_SEX;
                    initSelectDialog();
                } else if (index == 3) {
                    mSelectType = SELECT_TYPE_CHILD_SCHOOL_ADDRESS;
                    initSelectDialog();
                } else if (index == 5) {
                    mSelectType = SELECT_TYPE_CHILD_CLASS;
                    initSelectDialog();
                }
            }
        });
        // The first block gets no visible delete button, so at least one child block always
        // remains; every later block can be deleted.
        if (mChildView.size() == 0) {
            deleteView.setVisibility(View.GONE);
        } else {
            deleteView.setVisibility(View.VISIBLE);
        }
        mChildView.add(view);
        mChildAdapter.add(adapter);
        // The tag is this child's block, whose index in mChildView and mChildAdapter is looked up
        // on delete.
        deleteView.setTag(view);
        recyclerView.setAdapter(adapter);
        return view;
    }

    /**
     * Builds the bottom footer: the agreement checkbox, the links to the protocol pages, and the
     * add-child and register buttons, which share mRegisterListener.
     */
    private View initRegisterNow() {
        View view = LayoutInflater.from(this).inflate(R.layout.item_register_now, (ViewGroup) mUserRecycler.getParent(), false);
        final ImageView check = view.findViewById(R.id.iv_check_status);
        TextView userAgreement = view.findViewById(R.id.tv_user_agreement);
        userAgreement.setText("<用户协议>");
        TextView privacyPolicy = view.findViewById(R.id.tv_user_agreement2);
        privacyPolicy.setText("<隐私政策>");
        View registerNow = view.findViewById(R.id.tv_register_now);
        registerNow.setOnClickListener(mRegisterListener);
        View addChild = view.findViewById(R.id.tv_add_child);
        addChild.setOnClickListener(mRegisterListener);
        check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mIsAgreement = !mIsAgreement;
                if (mIsAgreement) {
                    check.setImageResource(R.mipmap.checkbox_non);
                } else {
                    check.setImageResource(R.mipmap.checkbox_ok);
                }
            }
        });
        userAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opened without extras; the privacy link below opens the same activity with a
                // "title" extra.
                startActivity(UserProtocolActivity.class);
            }
        });
        privacyPolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("title", "隐私政策");
                startActivity(UserProtocolActivity.class,bundle);
            }
        });
        return view;
    }

    /**
     * Sets up the parent list; the row order here fixes the indexes used by checkUserInfo,
     * registerNow, onConfirm and the onSelect handler below.
     */
    private void initRecyclerView() {
        mUserRecycler.setLayoutManager(new LinearLayoutManager(this));
        final List<RegisterItemInfo> list = new ArrayList<>();
        list.add(new RegisterItemInfo(RegisterItemInfo.TYPE_INPUT, "姓名：", ""));
        list.add(new RegisterItemInfo(RegisterItemInfo.TYPE_INPUT, InputType.TYPE_CLASS_NUMBER, "*手机号：", ""));
        list.add(new RegisterItemInfo(RegisterItemInfo.TYPE_VERIFY, InputType.TYPE_CLASS_NUMBER, "*短信验证码：", ""));
        list.add(new RegisterItemInfo(RegisterItemInfo.TYPE_INPUT, InputType.TYPE_TEXT_VARIATION_PASSWORD, "登录密码：", ""));
        list.add(new RegisterItemInfo(RegisterItemInfo.TYPE_INPUT, InputType.TYPE_CLASS_NUMBER, "孩子数量：", ""));
        list.add(new RegisterItemInfo(RegisterItemInfo.TYPE_INPUT, "亲子关系：", ""));
        list.add(new RegisterItemInfo(RegisterItemInfo.TYPE_INPUT, "电子邮箱：", ""));
        list.add(new RegisterItemInfo(RegisterItemInfo.TYPE_SELECT, "住址地区：", ""));
        list.add(new RegisterItemInfo(RegisterItemInfo.TYPE_INPUT, "详细地址：", ""));
        mUserRecycler.addItemDecoration(new SimpleItemDecoration(this, false, false, false, true));
        mAdapter = new RegisterInfoAdapter(list, 1);
        mUserRecycler.setAdapter(mAdapter);
        // The header goes in first and the register footer before addChild, because addChild
        // inserts each child block ahead of the last footer.
        mAdapter.addHeaderView(initHeader());
        mAdapter.addFooterView(initRegisterNow());
        addChild();
        // The indexes tested here are one above the data indexes of the code row (2) and the
        // region row (7), matching the header offset.
        mAdapter.setListener(new RegisterInfoAdapter.OnEventListener() {
            @Override
            public void onSelect(int index) {
                if (index == 3) {
                    // The phone row is validated before the presenter is asked for a code, so no
                    // request goes out for an empty or malformed number.
                    String phone = list.get(1).getContent();
                    if (TextUtils.isEmpty(phone)) {
                        Toast.makeText(RegisterActivity.this, "请输入手机号", Toast.LENGTH_SHORT).show();
                    } else if (!StringUtil.isPhoneNumberValid(phone)) {
                        Toast.makeText(RegisterActivity.this, "手机号格式错误", Toast.LENGTH_SHORT).show();
                    } else {
                        mPresenter.getValidateCode(phone);
                    }
                } else if (index == 8) {
                    mSelectType = SELECT_TYPE_USER_ADDRESS;
                    initSelectDialog();
                }
            }
        });
    }

    /**
     * 初始化选择弹窗
     */
    private void initSelectDialog() {
        // Each case builds a new dialog, shows it, fills it and stores it in mSelectDialog, which
        // mSelectChange reads for the current selection.
        switch (mSelectType) {
            case SELECT_TYPE_USER_ADDRESS:
                // A tap before the region lists are loaded opens nothing.
                if (mProvince == null) {
                    break;
                }
                AddressSelectDialog addressSelectDialog = new AddressSelectDialog(this);
                addressSelectDialog.show();
                addressSelectDialog.setProvinceData(mProvince);
                // The wheels start on the first province and its first city. For example, province
                // P0 with first city C0 shows the areas under "P0 C0", so that province needs at
                // least one city.
                addressSelectDialog.setCityData(mCity.get(mProvince.get(0)));
                addressSelectDialog.setAreaData(mArea.get(mProvince.get(0) + " " + mCity.get(mProvince.get(0)).get(0)));
                addressSelectDialog.setListener(mSelectChange);
                mSelectDialog = addressSelectDialog;
                break;
            case SELECT_TYPE_CHILD_CLASS:
                SelectDialog selectDialog = new SelectDialog(this);
                selectDialog.show();
                selectDialog.setData(Arrays.asList(new String[]{"大班", "中班", "小班", "小小班"}));
                selectDialog.setListener(mSelectChange);
                mSelectDialog = selectDialog;
                break;
            case SELECT_TYPE_CHILD_SCHOOL_ADDRESS:
                if (mProvince == null) {
                    break;
                }
                // Same setup as the user-address case; only mSelectType differs, and onConfirm
                // uses it to write into the child's row 3 instead of parent row 7.
                AddressSelectDialog dialog = new AddressSelectDialog(this);
                dialog.show();
                dialog.setProvinceData(mProvince);
                dialog.setCityData(mCity.get(mProvince.get(0)));
                dialog.setAreaData(mArea.get(mProvince.get(0) + " " + mCity.get(mProvince.get(0)).get(0)));
                dialog.setListener(mSelectChange);
                mSelectDialog = dialog;
                break;
            case SELECT_TYPE_CHILD_SEX:
                // The sex and class dialogs need no loaded data, so they open at once.
                SelectDialog sex = new SelectDialog(this);
                sex.show();
                sex.setData(Arrays.asList(new String[]{"男", "女"}));
                sex.setListener(mSelectChange);
                mSelectDialog = sex;
                break;
            default:
                break;
        }
    }

    @Override
    public void onProvinceSuccess(List<CityInfo> list) {
        // Rebuilt on every success, so a repeated load replaces the old lists rather than
        // appending to them. mProvince is set last, once the maps are filled, as the address
        // dialogs open only when it is set.
        List<String> provinceList = new ArrayList<>();
        mArea = new HashMap<>();
        mCity = new HashMap<>();
        // Flattens the nested list in three loops: province names into the province list, each
        // province's city names into mCity, and each city's areas into mArea.
        for (int i = 0; i < list.size(); i++) {
            provinceList.add(list.get(i).getName());
            List<String> cityList = new ArrayList<>();
            for (int j = 0; j < list.get(i).getCityList().size(); j++) {
                cityList.add(list.get(i).getCityList().get(j).getName());
                List<String> areaList = new ArrayList<>();
                for (int k = 0; k < list.get(i).getCityList().get(j).getArea().size(); k++) {
                    areaList.add(list.get(i).getCityList().get(j).getArea().get(k));
                }
                // Areas are keyed by province and city name, "P C", so two provinces with a city
                // of the same name keep their own areas.
                mArea.put(list.get(i).getName() + " " + list.get(i).getCityList().get(j).getName(), areaList);
            }
            mCity.put(list.get(i).getName(), cityList);
        }
        mProvince = provinceList;
    }

    @Override
    public void onProvinceError() {

    }

    /**
     * Shows a toast, opens the success page and finishes this activity, so going back does not
     * return to the form.
     */
    @Override
    public void onRegisterSuccess(BaseResponse baseResponse) {
        Toast.makeText(this, "注册成功", Toast.LENGTH_SHORT).show();
        startActivity(RegisterSuccessActivity.class);
        finish();
    }

    @Override
    public void onRegisterError(String msg) {
        // The server message in msg is not shown; the toast text is fixed.
        Toast.makeText(this, "注册失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCodeSuccess() {
        Toast.makeText(this, "验证码已发送", Toast.LENGTH_SHORT).show();
        // The code row (data index 2) sits at adapter position 3 because of the header; its button
        // counts down for 60 s and is enabled again at the end.
        RecyclerView.ViewHolder holder = mUserRecycler.findViewHolderForAdapterPosition(3);
        // The holder is null when the code row is scrolled off screen; the code is still sent, but
        // no countdown starts.
        if (holder != null) {
            new CountDownHelper(holder.itemView.findViewById(R.id.tv_get_verify_code), "获取验证码").start();
        }
    }

    @Override
    public void onCodeFail() {
        Toast.makeText(this, "验证码发送失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onGetUserProtocolSuccess(Object object) {

    }

    @Override
    public void onGetUserProtocolFail() {

    }
}
