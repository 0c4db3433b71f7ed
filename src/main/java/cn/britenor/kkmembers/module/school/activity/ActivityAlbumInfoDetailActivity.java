/*
 * Full-screen pager over a list of image URLs that opens at a given index, with the toolbar titled
 * as a counter such as 3/5. initView makes the status bar transparent and registers the page
 * listener. initData then reads the index and the list from the intent, sets the first title and
 * attaches the adapter. The listener and initData share imageUrlList and build the same title from
 * it.
 */
package cn.britenor.kkmembers.module.school.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.widget.FrameLayout;

import butterknife.BindView;

import cn.britenor.kkmembers.R;
import cn.britenor.kkmembers.adapter.ActivityAlbumInfoDetailAdapter;
import cn.britenor.kkmembers.base.BaseActivity;
import cn.britenor.kkmembers.util.ResourceUtil;
import cn.britenor.kkmembers.util.StatusBarUtil;

import java.util.List;

/**
 * 活动花絮详情 多张图片
 *
 */
public class ActivityAlbumInfoDetailActivity extends BaseActivity {

    /**
     * Filled by the item click in ActivityAlbumInfoActivity.
     */
    public static final String EXTRA_IMAGEURLLIST = "imageUrlList";
    public static final String EXTRA_POSITION = "position";

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.vp_activity_album_info_detail)
    ViewPager vp_activity_album_info_detail;

    private ActivityAlbumInfoDetailAdapter activityAlbumInfoDetailAdapter;

    private List<String> imageUrlList;
    private int position;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_activity_album_info_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        StatusBarUtil.setTransparent(this);
        // On KITKAT and later the toolbar gets a top margin equal to the status bar height. The
        // cast requires the toolbar's parent to be a FrameLayout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            int statusBarHeight=StatusBarUtil.getStatusBarHeight(mContext);
            FrameLayout.LayoutParams layoutParams=(FrameLayout.LayoutParams)toolbar.getLayoutParams();
            layoutParams.setMargins(0,statusBarHeight,0,0);
            toolbar.setLayoutParams(layoutParams);
        }
        initListener();
    }

    private void initListener() {
        vp_activity_album_info_detail.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // A null list gives a total of 0, e.g. 1/0 on the first page. Otherwise page index
                // 2 of 5 URLs reads 3/5.
                if(imageUrlList==null){
                    initTitleBar(toolbar, (position+1) + "/" + 0, ResourceUtil.getColor(R.color.colorTransParent));
                }else{
                    initTitleBar(toolbar, (position+1) + "/" + imageUrlList.size(), ResourceUtil.getColor(R.color.colorTransParent));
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
            // A missing position reads as 0, the first page.
            position = bundle.getInt(EXTRA_POSITION);
            imageUrlList=bundle.getStringArrayList(EXTRA_IMAGEURLLIST);
        }

        // The starting page's title is set directly here instead of waiting for a page change.
        if(imageUrlList==null){
            initTitleBar(toolbar, (position+1) + "/" + 0, ResourceUtil.getColor(R.color.colorTransParent));
        }else{
            initTitleBar(toolbar, (position+1) + "/" + imageUrlList.size(), ResourceUtil.getColor(R.color.colorTransParent));
        }

        activityAlbumInfoDetailAdapter = new ActivityAlbumInfoDetailAdapter(mContext, imageUrlList);
        vp_activity_album_info_detail.setAdapter(activityAlbumInfoDetailAdapter);
        // The pager jumps to the tapped photo only after the adapter is attached, since it has no
        // pages to select before that.
        vp_activity_album_info_detail.setCurrentItem(position);
    }

}
