/*
 * Shows a cover image and a list of stores fetched for the saved location, and opens a store's
 * detail page when a row is tapped. initView builds the list and an adapter around the shared
 * mStoreData list. initData then reads the stored location, requests data using longitude and
 * latitude, loads the cover and appends the returned stores. The click listener reads the same
 * mStoreData by position, so list contents and adapter positions stay in step.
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

/**
 * 亲子互动页面
 */
public class InteractiveActivity extends BaseActivity {

    @BindView(R.id.rv_interactive_store)
    RecyclerView rvInteractiveStore;
    @BindView(R.id.iv_interactive_cover)
    ImageView ivInteractiveCover;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Backing list handed to the adapter in initView. It is filled only in onSuccess and read by
     * position in the click listener.
     */
    private List<Store> mStoreData;
    private StoreAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_interative_activity;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        initTitleBar(toolbar, "亲子互动");

        mStoreData = new ArrayList<>();
        mAdapter = new StoreAdapter(mStoreData);

        // Both scroll directions are turned off, so this RecyclerView never scrolls on its own and
        // just lays its rows out in a vertical list.
        rvInteractiveStore.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        });
        rvInteractiveStore.setAdapter(mAdapter);
        // SpanItemDecoration supplies a 10 dp gap, converted to pixels by DisplayUtil. The
        // override below decides which rows receive it.
        rvInteractiveStore.addItemDecoration(new SpanItemDecoration(DisplayUtil.dp2px(10),
                false, false, false, true) {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // For an empty list, size() - 1 is -1, the same as the value returned for a view
                // with no adapter position. Such a view gets no spacing.
                // no spacing after the last item
                if (parent.getChildAdapterPosition(view) != mStoreData.size() - 1) {
                    super.getItemOffsets(outRect, view, parent, state);
                }
            }
        });
        mAdapter.setOnItemClickListener(mItemClickListener);
    }

    @Override
    protected void initData() {
        super.initData();
        LocationInfo location = SPAppUtil.getLocation(this);
        // Without a saved location no request is made, so the cover stays unset and the list stays
        // empty.
        if (location == null) {
            return;
        }
        // Longitude and latitude are sent as strings built by concatenation, so a longitude of
        // 116.4 goes out as "116.4". The compose step applies the project's RxScheduler transform
        // before subscribing.
        RetrofitFactory.getInstance().createApi(HomeApi.class)
                .interactive(location.getLongitude() + "", location.getLatitude() + "")
                .compose(RxScheduler.<GetHaveFunInfo.DataBean>rxSchedulerTransform())
                .subscribe(new BaseObserver<GetHaveFunInfo.DataBean>() {
                    @Override
                    protected void onSuccess(GetHaveFunInfo.DataBean data) throws Exception {
                        // A null data leaves the screen unchanged. Otherwise the stores are
                        // appended to mStoreData rather than replacing it, and the adapter is told
                        // to redraw every row because the whole list may have changed.
                        if (data != null) {
                            GlideUtil.loadImage(mContext, data.getCover(), ivInteractiveCover);
                            mStoreData.addAll(data.getList());
                            mAdapter.notifyDataSetChanged();
                        }
                    }

                    // No progress handling is done around the request; both this hook and onFinish
                    // are empty.
                    @Override
                    protected void onStart() {

                    }

                    @Override
                    protected void onFinish() {

                    }

                });

    }

    final BaseQuickAdapter.OnItemClickListener mItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            Bundle bundle = new Bundle();
            // position indexes mStoreData directly, which matches because the adapter was built
            // from that list. The Store goes as a Serializable extra, together with the type
            // constant TYPE_INTERACTIVE, to StoreDetailActivity.
            bundle.putSerializable(StoreDetailActivity.INTENT_STORE_INFO, mStoreData.get(position));
            bundle.putInt(StoreDetailActivity.INTENT_STORE_TYPE, StoreDetailActivity.TYPE_INTERACTIVE);
            startActivity(StoreDetailActivity.class, bundle);
        }
    };


}
