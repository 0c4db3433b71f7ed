/*
 * Shows the signed-in user's profile from the Login stored by SPAppUtil, and lets the user edit
 * avatar, name, sex, relationship and email or open the password, children and address screens.
 * Each in-place edit stores the new value in a field, sets type to the edited attribute and calls
 * updateUserInfo, which sends all current values to the presenter. An avatar edit first passes
 * through takeSuccess and uploads; showUploadsSuccess stores the returned keys and then starts the
 * update. On showUpdateUserInfoSuccess, type picks the attribute copied into login, which is then
 * saved and posted on RxBus2, so type must not change between a request and its callback.
 */
package cn.britenor.kkmembers.module.account.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.britenor.kkmembers.R;
import cn.britenor.kkmembers.app.AppManager;
import cn.britenor.kkmembers.base.BaseMvpActivity;
import cn.britenor.kkmembers.entity.account.GetUpload;
import cn.britenor.kkmembers.entity.login.Login;
import cn.britenor.kkmembers.help.TakePhotoHelper;
import cn.britenor.kkmembers.module.account.contract.AccountInfoContract;
import cn.britenor.kkmembers.module.account.model.AccountInfoModel;
import cn.britenor.kkmembers.module.account.presenter.AccountInfoPresenter;
import cn.britenor.kkmembers.module.register.activity.ChildrenActivity;
import cn.britenor.kkmembers.util.DisplayUtil;
import cn.britenor.kkmembers.util.GlideUtil;
import cn.britenor.kkmembers.util.ResourceUtil;
import cn.britenor.kkmembers.util.SPAppUtil;
import cn.britenor.kkmembers.util.StringUtil;
import cn.britenor.kkmembers.widget.dialog.ConfirmDialog;
import cn.britenor.kkmembers.widget.popuwindow.CommonPopupWindow;

import com.jph.takephoto.model.TResult;
import com.othershe.nicedialog.BaseNiceDialog;
import com.othershe.nicedialog.NiceDialog;
import com.othershe.nicedialog.ViewConvertListener;
import com.othershe.nicedialog.ViewHolder;
import com.ttsea.jrxbus2.RxBus2;

import java.io.File;

/**
 * Implements the view contract for presenter callbacks, and CommonPopupWindow.ViewInterface so the
 * sex popup's inflated content comes back through getChildView for wiring.
 */
public class AccountInfoActivity extends BaseMvpActivity<AccountInfoPresenter, AccountInfoModel> implements AccountInfoContract.IAccountInfoView, CommonPopupWindow.ViewInterface {
    @BindView(R.id.ll_container)
    LinearLayout ll_container;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.iv_mine_avater)
    ImageView iv_head_icon;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_sex)
    TextView tv_sex;
    @BindView(R.id.tv_mobile)
    TextView tvMobile;
    @BindView(R.id.tv_relationship)
    TextView tvRelationship;
    @BindView(R.id.tv_children)
    TextView tvChildren;
    @BindView(R.id.tv_email)
    TextView tvEmail;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    /**
     * Sex popup currently or last shown; showChoseSexPopu checks isShowing on it to avoid stacking
     * popups, and the save handler dismisses it.
     */
    private CommonPopupWindow commonPopupWindow;
    /**
     * Display URL from the last upload; empty until showUploadsSuccess and copied into login only
     * on a type 1 success.
     */
    private String headimgurl = "";
    /**
     * Avatar key sent with every update request; seeded from login so non-avatar edits resend the
     * stored key.
     */
    private String headimgKey = "";
    /**
     * -1 means no choice made in the popup yet, 1 is set by the male option and 2 by the female
     * one; the labels show 2 as female and any other value as male.
     */
    private int sex = -1;
    private String name = "";
    //1头像2姓名3性别4亲子关系5email地址
    private int type = 1;
    private String relationship = "";
    private String email = "";
    /**
     * Cached user, mutated and saved on each update success; when no user is stored it stays null
     * and the edit fields keep their empty defaults.
     */
    private Login login;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_information;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        initTitleBar(mToolbar, "我的账户", false, 1);
        // Loads the stored user once to fill the views and seed the edit fields, so update
        // requests can resend values that are not being edited.
        login = SPAppUtil.getUser(mContext);
        if (login != null) {
            GlideUtil.loadImage(mContext, login.getHeadimgurl(), iv_head_icon);
            tv_name.setText(login.getName());
            tv_sex.setText(login.getSex() == 2 ? "女" : "男");
            headimgKey = login.getHeadimgKey();
            sex = login.getSex();
            name = login.getName();
            relationship = login.getRelationship();
            email = login.getEmail();

            // Null relationship and email become "" so neither the text views nor update requests
            // receive null for them.
            if (relationship == null) {
                relationship = "";
            }
            if (email == null) {
                email = "";
            }
            tvMobile.setText(login.getMobile());
            tvRelationship.setText(relationship);
            // A count of 2 shows as "2个"; zero or less shows blank.
            tvChildren.setText(login.getChildnum() > 0 ? (login.getChildnum() + "个") : "");
            tvAddress.setText(login.getAddress());
            tvEmail.setText(email);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reads the stored user on every resume because the children and address screens opened
        // from here may change it; only those two views are refreshed, and later success callbacks
        // mutate this fresh copy.
        login = SPAppUtil.getUser(mContext);
        if (login != null) {
            tvChildren.setText(login.getChildnum() > 0 ? (login.getChildnum() + "个") : "");
            tvAddress.setText(login.getAddress());
        }
    }

    /**
     * Requires a stored user, since the token is read from it without a null check.
     */
    private void updateUserInfo() {
        // Every request carries all current values (avatar key, sex, name, relationship, email)
        // plus type. Fields not being edited must therefore already hold their stored values; sex
        // holds the popup's choice, so other edits send the stored one.
        mPresenter.updateUserInfo(SPAppUtil.getUser(mContext).getToken(), headimgKey, type == 3 ? sex : login.getSex(), name, relationship, email, type);
    }

    @OnClick({R.id.rl_name, R.id.rl_sex, R.id.rl_reset_password, R.id.rl_children, R.id.ll_mine_avater,
            R.id.rl_address, R.id.rl_relationship, R.id.rl_email})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_mine_avater:
                showResetHeadIconDialog();
                break;
            case R.id.rl_name:
                showModifyNameDialog();
                break;
            case R.id.rl_sex:
                showChoseSexPopu(ll_container);
                break;
            case R.id.rl_reset_password:
                startActivity(ForgetPasswordActivity.class);
                break;
            case R.id.rl_children:
                Bundle bundle = new Bundle();
                // Opens the children list with the "intent_can_edit_info" flag set to true.
                bundle.putBoolean("intent_can_edit_info", true);
                startActivity(ChildrenActivity.class, bundle);
                break;
            case R.id.rl_address:
                startActivity(ModifyUserAddressActivity.class);
                break;
            case R.id.rl_relationship:
                showModifyRelationshipDialog();
                break;
            case R.id.rl_email:
                showModifyEmailDialog();
                break;
            default:
                break;
        }
    }


    /**
     * Bottom dialog offering camera, album or cancel; each option dismisses the dialog before
     * opening a picker, and a picked image is delivered to takeSuccess.
     */
    private void showResetHeadIconDialog() {
        NiceDialog.init()
                .setLayoutId(R.layout.dialog_take_photo)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    public void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                        holder.setOnClickListener(R.id.tv_take_photo, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                                new TakePhotoHelper().takePhoto(mContext, getTakePhoto(), true, true);
                            }
                        });

                        holder.setOnClickListener(R.id.tv_album, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                                new TakePhotoHelper().takePhotoAlbum(mContext, getTakePhoto(), true, true, 1);
                            }
                        });

                        holder.setOnClickListener(R.id.tv_cancel, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                            }
                        });
                    }
                })
                .setShowBottom(true)
                .setMargin(10)
                .show(getSupportFragmentManager());
    }

    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        // Shows the compressed local file at once as a preview; login keeps the old avatar until
        // the later profile update succeeds.
        GlideUtil.loadImage(mContext, new File(result.getImage().getCompressPath()), iv_head_icon);
        uploadPic(new File(result.getImage().getCompressPath()));
    }

    /**
     * The upload result returns through showUploadsSuccess, which continues with the profile
     * update.
     */
    private void uploadPic(File head) {
        mPresenter.uploads(head);
    }


    @Override
    protected void onSubTitleClick() {
        super.onSubTitleClick();
        ConfirmDialog.show(getSupportFragmentManager(), "提示", "确定退出登录", new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void onNegative(BaseNiceDialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void onPositive(BaseNiceDialog dialog) {
                dialog.dismiss();
                startActivity(LoginActivity.class);
                SPAppUtil.saveIsLogin(mContext, false);
                SPAppUtil.saveUser(mContext, new Login());
                AppManager.getInstance().finishAllActivityExcept(LoginActivity.class);
            }
        });
    }

    @NonNull
    @Override
    protected AccountInfoPresenter initPresenter() {
        return AccountInfoPresenter.newInstance();
    }

    @Override
    public void showUploadsSuccess(GetUpload upload) {
        // last_fileUrl becomes the key sent to the server and fileUrl the display URL; type 1 then
        // sends the profile update carrying the new key.
        headimgKey = upload.getLast_fileUrl();
        headimgurl = upload.getFileUrl();
        type = 1;
        updateUserInfo();
    }

    @Override
    public void showUpdateUserInfoSuccess() {
        // Only the value matching type is committed; e.g. after a name edit (type 2) login's
        // avatar and email stay as they were.
        if (type == 1) {
            login.setHeadimgKey(headimgKey);
            login.setHeadimgurl(headimgurl);
            GlideUtil.loadImage(mContext, login.getHeadimgurl(), iv_head_icon);
        } else if (type == 2) {
            login.setName(name);
            tv_name.setText(login.getName());
        } else if (type == 3) {
            login.setSex(sex);
            tv_sex.setText(login.getSex() == 2 ? "女" : "男");
        } else if (type == 4) {
            login.setRelationship(relationship);
            tvRelationship.setText(relationship);
        } else if (type == 5) {
            login.setEmail(email);
            tvEmail.setText(email);
        }
        // Saves and broadcasts the whole Login so other screens holding the user can refresh.
        SPAppUtil.saveUser(mContext, login);
        RxBus2.getInstance().post(login);
        showToast("编辑用户信息成功");
    }


    /**
     * 修改昵称
     */
    private void showModifyNameDialog() {
        NiceDialog.init()
                .setLayoutId(R.layout.dialog_account_modify_name)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    public void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                        holder.setOnClickListener(R.id.tv_negative, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                            }
                        });
                        holder.setOnClickListener(R.id.tv_positive, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Empty or blank input keeps the dialog open with a toast;
                                // otherwise the trimmed text becomes the pending name.
                                EditText etName = holder.getView(R.id.et_name);
                                if (StringUtil.isEmpty(etName.getText().toString().trim())) {
                                    showToast("请输入名字");
                                    return;
                                }
                                name = etName.getText().toString().trim();
                                dialog.dismiss();
                                type = 2;
                                updateUserInfo();
                            }
                        });
                    }
                })
                .setMargin(50)
                .show(getSupportFragmentManager());
    }

    /**
     * 修改亲子关系
     */
    private void showModifyRelationshipDialog() {
        // Reuses the name dialog layout with a changed title and hint; the same blank check
        // applies before the value is stored as type 4.
        NiceDialog.init()
                .setLayoutId(R.layout.dialog_account_modify_name)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    public void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                        holder.setText(R.id.tv_title, "修改亲子关系");
                        final EditText et_name = holder.getView(R.id.et_name);
                        et_name.setHint("请输入亲子关系");
                        holder.setOnClickListener(R.id.tv_negative, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                            }
                        });
                        holder.setOnClickListener(R.id.tv_positive, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (StringUtil.isEmpty(et_name.getText().toString().trim())) {
                                    showToast("请输入亲子关系");
                                    return;
                                }
                                relationship = et_name.getText().toString().trim();
                                dialog.dismiss();
                                type = 4;
                                updateUserInfo();
                            }
                        });
                    }
                })
                .setMargin(50)
                .show(getSupportFragmentManager());
    }


    /**
     * 修改邮箱
     */
    private void showModifyEmailDialog() {
        // Same layout again; the trimmed input must be non-empty and pass StringUtil.isEmail
        // before the dialog closes and type 5 is sent.
        NiceDialog.init()
                .setLayoutId(R.layout.dialog_account_modify_name)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    public void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                        holder.setText(R.id.tv_title, "修改邮箱");
                        final EditText et_name = holder.getView(R.id.et_name);
                        et_name.setHint("请输入邮箱");
                        holder.setOnClickListener(R.id.tv_negative, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                            }
                        });
                        holder.setOnClickListener(R.id.tv_positive, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (StringUtil.isEmpty(et_name.getText().toString().trim())) {
                                    showToast("请输入邮箱");
                                    return;
                                }
                                if (!StringUtil.isEmail(et_name.getText().toString().trim())) {
                                    showToast("邮箱格式不正确");
                                    return;
                                }
                                email = et_name.getText().toString().trim();
                                dialog.dismiss();
                                type = 5;
                                updateUserInfo();
                            }
                        });
                    }
                })
                .setMargin(50)
                .show(getSupportFragmentManager());
    }

    /**
     * 选择性别弹框
     */
    private void showChoseSexPopu(View view) {
        // Returns early while the popup is showing, so repeated taps never open a second one.
        if (commonPopupWindow != null && commonPopupWindow.isShowing()) return;
        commonPopupWindow = new CommonPopupWindow.Builder(this)
                .setView(R.layout.popu_account_select_sex)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setViewOnclickListener(this)
                .create();
        commonPopupWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        // Dims the window to half alpha while the popup is up; the dismiss listener restores full
        // alpha on any dismissal.
        DisplayUtil.setWindowBackgroundAlpha(AccountInfoActivity.this, 0.5f);
        commonPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                DisplayUtil.setWindowBackgroundAlpha(AccountInfoActivity.this, 1f);
            }
        });
        // Clears the choice so Save demands a fresh tap; the stored sex remains in login and is
        // what non-sex edits send.
        sex = -1;
    }


    @Override
    public void getChildView(View view, int layoutResId) {
        // Only the sex layout is wired; any other layout id is ignored.
        if (layoutResId == R.layout.popu_account_select_sex) {
            final TextView tv_man = view.findViewById(R.id.tv_man);
            final TextView tv_women = view.findViewById(R.id.tv_women);
            TextView tvSave = view.findViewById(R.id.tv_save);
            // Each option records its sex value and swaps the highlight between the two views.
            tv_man.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sex = 1;
                    tv_man.setBackgroundColor(ResourceUtil.getColor(R.color.colorBgAppWeak));
                    tv_women.setBackgroundColor(ResourceUtil.getColor(R.color.colorWhite));
                }
            });
            tv_women.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sex = 2;
                    tv_man.setBackgroundColor(ResourceUtil.getColor(R.color.colorWhite));
                    tv_women.setBackgroundColor(ResourceUtil.getColor(R.color.colorBgAppWeak));
                }
            });

            tvSave.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // With no option tapped the popup stays open and nothing is sent.
                    if (sex == -1) {
                        showToast("请选择性别");
                        return;
                    }
                    commonPopupWindow.dismiss();
                    type = 3;
                    updateUserInfo();
                }
            });
        }
    }

    /**
     * Both address callbacks are empty; address changes reach this screen only through the reload
     * in onResume.
     */
    @Override
    public void updateAddressSuccess() {
    }

    @Override
    public void updateAddressFail() {

    }
}
