/*
 * Shows a star's card from a serialized StartBean passed in the launching intent, then opens the
 * system share chooser for a fixed text link. The card is filled in initView. The share is posted
 * 100 ms later through the base class's mHandler, and only on a fresh start. Any failure while
 * starting the chooser is logged and reported with a short toast instead of crashing the screen.
 */
package cn.britenor.kkmembers.module.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import cn.britenor.kkmembers.R;
import cn.britenor.kkmembers.base.BaseActivity;
import cn.britenor.kkmembers.entity.home.GetKKStart;
import cn.britenor.kkmembers.util.GlideUtil;

import com.github.siyamed.shapeimageview.CircularImageView;

public class KKStartSharedActivity extends BaseActivity {
    /**
     * The launching intent must carry a StartBean under this key. Without it, the read in initView
     * fails before anything is shown.
     */
    public static final String INTENT_START = "intent_start";
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.iv_favorite_status)
    ImageView ivFavoriteStatus;
    @BindView(R.id.tv_favorite_count)
    TextView tvFavoriteCount;
    @BindView(R.id.civ_cover)
    CircularImageView civCover;
    @BindView(R.id.tv_start_name)
    TextView tvStartName;
    @BindView(R.id.tv_start_from)
    TextView tvStartFrom;

    /**
     * Set once in initView from the intent extras; its cover and name fill the card.
     */
    private GetKKStart.DataBean.StartBean mStar;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_kk_start_shared;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // getExtras() returns null when the intent has no extras, so a launch without INTENT_START
        // stops here with an exception.
        mStar = (GetKKStart.DataBean.StartBean) getIntent().getExtras().getSerializable(INTENT_START);
        initTitleBar(toolbar, "KK小明星");

        GlideUtil.loadImage(this, mStar.getCover(), civCover);
        tvStartName.setText(mStar.getName());
        tvStartFrom.setText("来自： ");
        tvFavoriteCount.setText("100");
        // A screen recreated after the chooser was shown (e.g. on rotation) does not open it again.
        if (savedInstanceState != null) {
            return;
        }
        // Runs shared() 100 ms after initView returns, on the handler supplied by BaseActivity,
        // rather than inside the setup call itself.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                shared();
            }
        }, 100);
    }

    /**
     * Builds an ACTION_SEND intent with plain text and wraps it in a chooser titled with the
     * screen name. If startActivity throws, the stack trace is printed and "分享失败" is toasted, and
     * the activity stays open.
     */
    private void shared() {
        try {
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_TEXT, "http://www.starshare.example/api/littleStar/html");
            startActivity(Intent.createChooser(shareIntent, "KK小明星"));
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "分享失败", Toast.LENGTH_SHORT).show();
        }
    }
}
