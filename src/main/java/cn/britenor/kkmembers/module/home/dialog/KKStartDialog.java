/*
 * Shows one entry's cover, name, source and praise count in a centred dialog, and lets the user
 * praise it or open a share sheet. onCreate fills the cover and name from the passed StartBean at
 * once. It then requests the entry's detail with the stored user's token and the entry's id. When
 * the reply arrives it fills the source and count, and if the user has already praised it marks
 * and disables the praise button. A tap on the praise area sends a favourite request, whose
 * success updates the views from the stored detail and sets a flag that blocks later requests. The
 * context must be an Activity, because onStart casts it to size the window.
 */
package cn.britenor.kkmembers.module.home.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.britenor.kkmembers.R;
import cn.britenor.kkmembers.api.HomeApi;
import cn.britenor.kkmembers.entity.base.BaseObserver;
import cn.britenor.kkmembers.entity.home.GetKKStart;
import cn.britenor.kkmembers.entity.home.GetKKStartInfo;
import cn.britenor.kkmembers.entity.login.Login;
import cn.britenor.kkmembers.http.RetrofitFactory;
import cn.britenor.kkmembers.rx.RxScheduler;
import cn.britenor.kkmembers.util.GlideUtil;
import cn.britenor.kkmembers.util.SPAppUtil;

import com.github.siyamed.shapeimageview.CircularImageView;

public class KKStartDialog extends Dialog {
    /**
     * The entry to show: its id keys both the detail request and the favourite request, and its
     * cover and name are shown before any network reply.
     */
    private GetKKStart.DataBean.StartBean mStar;


    @BindView(R.id.tv_start_name)
    TextView tvStartName;
    @BindView(R.id.tv_start_from)
    TextView tvStartFrom;
    @BindView(R.id.civ_cover)
    CircularImageView civCover;
    @BindView(R.id.iv_favorite_status)
    ImageView ivFavoriteStatus;
    @BindView(R.id.tv_favorite_count)
    TextView tvFavoriteCount;
    @BindView(R.id.ll_bottom_action)
    LinearLayout llBottomAction;
    @BindView(R.id.tv_favorite)
    TextView tvFavorite;

    /**
     * Detail from the info request: null until that request succeeds, and read by favorite() to
     * work out the new count.
     */
    private GetKKStartInfo.DataBean mDetailData;
    /**
     * Set only after a favourite request succeeds; once true, favorite() returns before building
     * any request.
     */
    private boolean mStartSuccess;
    /**
     * Kept from the constructor: onStart casts it to Activity, and favorite() and shared() use it
     * for the stored user, the toast and the share dialog.
     */
    private Context mContext;

    public KKStartDialog(Context context, GetKKStart.DataBean.StartBean start) {
        super(context, R.style.common_dialog);
        this.mStar = start;
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_kk_start);
        // Binding has to follow setContentView, because the views are looked up in the window's
        // decor view; every bound field is null until this line runs.
        ButterKnife.bind(this);
        GlideUtil.loadImage(getContext(), mStar.getCover(), civCover);
        tvStartName.setText(mStar.getName());
        // Placeholders hold until the detail reply arrives: "来自： " with no source, and an empty
        // count.
        tvStartFrom.setText("来自： ");
        tvFavoriteCount.setText("");
        Login user = SPAppUtil.getUser(getContext());
        // The id is turned into a string by concatenation, e.g. id 12 is sent as "12".
        RetrofitFactory.getInstance()
                .createApi(HomeApi.class)
                .kkStartInfo(user.getToken(), mStar.getId() + "")
                .compose(RxScheduler.rxSchedulerTransform())
                .subscribe(new BaseObserver<GetKKStartInfo.DataBean>() {
                    @Override
                    protected void onStart() {

                    }

                    @Override
                    protected void onFinish() {

                    }

                    @Override
                    protected void onSuccess(GetKKStartInfo.DataBean data) throws Exception {
                        if (data != null) {
                            mDetailData = data;
                            tvStartFrom.setText("来自： " + data
                                .getCome_from());
                            tvFavoriteCount.setText(
                                data.getPraise() + "");
                            // When the server reports an earlier praise, the check icon and "已点赞"
                            // are shown and ll_favorite is disabled, so a disabled view fires no
                            // click and onFavorite is not reached.
                            if (data.isIsPraise()) {
                                ivFavoriteStatus.setImageResource(R.mipmap.icon_favorite_check);
                                tvFavorite.setText("已点赞");
                                findViewById(R.id.ll_favorite).setEnabled(false);
                            }

                        }
                    }
                });
    }


    @Override
    protected void onStart() {
        super.onStart();
        // The width is 70% of the screen width cast to int, e.g. a 1080 px screen gives 756 px;
        // the gravity keeps the window centred.
        Display d = ((Activity) mContext).getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams p = getWindow().getAttributes(); // 获取对话框当前的参数值
        p.gravity = Gravity.CENTER;
        p.width = (int) (d.getWidth() * 0.7); // 宽度设置为屏幕的0.7
        getWindow().setAttributes(p);
    }

    @OnClick(R.id.ll_favorite)
    public void onFavorite() {
        favorite();
    }

    private void favorite() {

        Login user = SPAppUtil.getUser(mContext);
        // After one success, a later tap returns here, so no second favourite request is sent.
        if (mStartSuccess) {
            return;
        }
        RetrofitFactory.getInstance().createApi(HomeApi.class)
            .favorite("" + user.getToken(),
                "" + mStar.getId())
            .compose(RxScheduler.rxSchedulerTransform())
            .subscribe(new BaseObserver<Object>() {
                @Override
                protected void onStart() {

                }

                @Override
                protected void onFinish() {

                }

                @Override
                protected void onSuccess(Object o) throws Exception {
                    ivFavoriteStatus.setImageResource(R.mipmap.icon_favorite_check);
                    tvFavorite.setText("已点赞");
                    // The count is raised locally rather than fetched again, e.g. a fetched 12 is
                    // shown as "13"; without a fetched detail the count is not known and stays.
                    if (mDetailData != null) {
                        tvFavoriteCount.setText("" + (mDetailData.getPraise() + 1));
                    }
                    Toast.makeText(mContext, "点赞成功", Toast.LENGTH_SHORT).show();
                    mStartSuccess = true;
                }
            });
    }

    @OnClick(R.id.ll_shared)
    public void onShared() {
        shared();
    }

    /**
     * INVISIBLE rather than GONE keeps the row's space in the layout, so the dialog does not
     * change height. This works only after onCreate, because llBottomAction is bound there.
     */
    public void enableFavorite(boolean enable) {
        if (enable) {
            llBottomAction.setVisibility(View.VISIBLE);
        } else {
            llBottomAction.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * A new share sheet is built on each tap, and this dialog stays open beneath it.
     */
    private void shared() {
        SharedDialog dialog = new SharedDialog(mContext);
        dialog.show();
    }
}
