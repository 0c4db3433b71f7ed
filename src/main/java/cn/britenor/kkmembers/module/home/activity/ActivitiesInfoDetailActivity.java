/*
 * Full-screen swipe viewer for the picture URLs handed over by ActivitiesInfoActivity, with a
 * toolbar title of the form current/total. initView makes the status bar transparent and moves the
 * toolbar below it. initData reads the start position and URL list, sets the first title, fills
 * the ViewPager and jumps to the start page. After that, the page-change listener rewrites the
 * title on every page selection.
 */
package cn.britenor.kkmembers.module.home.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.widget.FrameLayout;

import butterknife.BindView;

import cn.britenor.kkmembers.R;
import cn.britenor.kkmembers.adapter.ActivitiesInfoDetailAdapter;
import cn.britenor.kkmembers.base.BaseActivity;
import cn.britenor.kkmembers.util.ResourceUtil;
import cn.britenor.kkmembers.util.StatusBarUtil;

import java.util.List;

public class ActivitiesInfoDetailActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.vp_activity_info_detail)
    ViewPager vp_activity_info_detail;

    public static final String EXTRA_POSITION = "position";
    public static final String EXTRA_IMAGEURLLIST = "imageUrlList";

    private int position;
    private List<String> imageUrlList;
    private ActivitiesInfoDetailAdapter activityInfoDetailAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_activities_info_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        StatusBarUtil.setTransparent(this);

        // On API 19 and above, the toolbar gets a top margin equal to the status bar's height so
        // it stays clear of the transparent bar. The cast requires the toolbar's parent to be a
        // FrameLayout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            int statusBarHei = StatusBarUtil.getStatusBarHeight(mContext);
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) toolbar.getLayoutParams();
            params.setMargins(0, statusBarHei, 0, 0);
            toolbar.setLayoutParams(params);
        }
        initListener();
    }

    private void initListener() {
        vp_activity_info_detail.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Positions are zero-based, so one is added: the third of five pictures reads 3/5.
                // With no list, the total shows 0.
                if (imageUrlList == null) {
                    initTitleBar(toolbar, (position + 1) + "/" + 0, ResourceUtil.getColor(R.color.colorTransParent));
                } else {
                    initTitleBar(toolbar, (position + 1) + "/" + imageUrlList.size(), ResourceUtil.getColor(R.color.colorTransParent));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Without this extra getInt gives 0, so the viewer starts on the first picture.
            position = bundle.getInt(EXTRA_POSITION);
            imageUrlList = bundle.getStringArrayList(EXTRA_IMAGEURLLIST);
        }
        if (imageUrlList == null) {
            initTitleBar(toolbar, (position + 1) + "/" + 0, ResourceUtil.getColor(R.color.colorTransParent));
        } else {
            initTitleBar(toolbar, (position + 1) + "/" + imageUrlList.size(), ResourceUtil.getColor(R.color.colorTransParent));
        }

        // imageUrlList is null here if the intent lacked the extra, and it is handed to the
        // adapter as is.
        activityInfoDetailAdapter = new ActivitiesInfoDetailAdapter(mContext, imageUrlList);
        vp_activity_info_detail.setAdapter(activityInfoDetailAdapter);
        // Must follow setAdapter, because the ViewPager can only move to a page its adapter
        // provides.
        vp_activity_info_detail.setCurrentItem(position);
    }
}
