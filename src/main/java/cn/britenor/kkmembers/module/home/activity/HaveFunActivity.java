/*
 * Lists stores near the saved location under a cover image and opens store details on tap.
 * initView sets up a non-scrolling list over mStoreData with spacing between rows. initData asks
 * the home API for the stores at the saved coordinates and, on reply, loads the cover and appends
 * the stores. Taps use the position as an index into mStoreData and send that store to
 * StoreDetailActivity as TYPE_HAVE_FUN.
 */
package cn.britenor.kkmembers.module.home.activity;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import cn.britenor.kkmembers.R;
import cn.britenor.kkmembers.adapter.StoreAdapter;
import cn.britenor.kkmembers.api.HomeApi;
import cn.britenor.kkmembers.base.BaseActivity;
import cn.britenor.kkmembers.entity.base.BaseObserver;
import cn.britenor.kkmembers.entity.home.GetHaveFunInfo;
import cn.britenor.kkmembers.entity.home.LocationInfo;
import cn.britenor.kkmembers.entity.home.Store;
import cn.britenor.kkmembers.http.RetrofitFactory;
import cn.britenor.kkmembers.rx.RxScheduler;
import cn.britenor.kkmembers.util.DisplayUtil;
import cn.britenor.kkmembers.util.GlideUtil;
import cn.britenor.kkmembers.util.SPAppUtil;
import cn.britenor.kkmembers.widget.SpanItemDecoration;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class HaveFunActivity extends BaseActivity {
    @BindView(R.id.rv_have_fun_store)
    RecyclerView rvHaveFunStore;
    @BindView(R.id.iv_have_fun_cover)
    ImageView ivHaveFunCover;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    private StoreAdapter mAdapter;
    private List<Store> mStoreData;
    /**
     * Created along with the activity, before initView assigns mStoreData. It reads the field only
     * when a row is tapped, and by then the list exists.
     */
    final BaseQuickAdapter.OnItemClickListener mItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            Bundle extras = new Bundle();
            extras.putSerializable(StoreDetailActivity.INTENT_STORE_INFO, mStoreData.get(position));
            extras.putInt(StoreDetailActivity.INTENT_STORE_TYPE, StoreDetailActivity.TYPE_HAVE_FUN);
            startActivity(StoreDetailActivity.class, extras);
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_have_fun;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        initTitleBar(toolbar, "亲子游玩");
        mStoreData = new ArrayList<>();
        mAdapter = new StoreAdapter(mStoreData);
        // Both directions are disabled, so the store list itself never scrolls.
        rvHaveFunStore.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        });
        rvHaveFunStore.setAdapter(mAdapter);
        rvHaveFunStore.addItemDecoration(new SpanItemDecoration(DisplayUtil.dp2px(10), false, false, false, true) {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Every store except the last gets the 10dp spacing: with 4 stores, positions 0 to
                // 2 are offset and position 3 is left flush.
                if(parent.getChildAdapterPosition(view) != mStoreData.size()-1) {
                    super.getItemOffsets(outRect, view, parent, state);
                }
            }
        });
        mAdapter.setOnItemClickListener(mItemClickListener);
    }

    @Override
    protected void initData() {
        super.initData();
        // Only the location is needed here, with no login check. Without a saved location nothing
        // is requested, and the screen keeps an empty list and no cover.
        LocationInfo locationInfo = SPAppUtil.getLocation(this);
        if (locationInfo == null) return;
        RetrofitFactory.getInstance()
                .createApi(HomeApi.class)
                .haveFun(String.valueOf(locationInfo.getLongitude()), String.valueOf(locationInfo.getLatitude()))
                .compose(RxScheduler.<GetHaveFunInfo.DataBean>rxSchedulerTransform())
                .subscribe(new BaseObserver<GetHaveFunInfo.DataBean>() {
                    // No loading dialog is shown for this request, so onStart and onFinish are
                    // left empty.
                    @Override
                    protected void onStart() {

                    }

                    @Override
                    protected void onSuccess(GetHaveFunInfo.DataBean dataBean) throws Exception {
                        // A null reply changes nothing. Otherwise the cover is loaded into
                        // ivHaveFunCover, and the returned stores are added after any already in
                        // mStoreData.
                        if(dataBean != null) {
                            GlideUtil.loadImage(mContext, dataBean.getCover(), ivHaveFunCover);
                            mStoreData.addAll(dataBean.getList());
                            mAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    protected void onFinish() {

                    }
                });
    }
}
