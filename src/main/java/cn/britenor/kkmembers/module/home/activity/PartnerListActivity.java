/*
 * Lists partner shops near the stored location. initView wires a PartnerAdapter over mData to the
 * recycler view and opens PartnerDetailActivity when an item is tapped. initData reads the saved
 * location, requests the partner list with longitude and latitude through Retrofit, and appends
 * the returned shops to mData. A loading dialog is shown from the start of the request to its
 * finish. mData is shared by the adapter, the click handler and the network callback, so a tapped
 * position indexes the same list the adapter draws.
 */
package cn.britenor.kkmembers.module.home.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;

import cn.britenor.kkmembers.PartnerAdapter;
import cn.britenor.kkmembers.R;
import cn.britenor.kkmembers.api.HomeApi;
import cn.britenor.kkmembers.base.BaseActivity;
import cn.britenor.kkmembers.entity.base.BaseObserver;
import cn.britenor.kkmembers.entity.home.GetMainPage;
import cn.britenor.kkmembers.entity.home.LocationInfo;
import cn.britenor.kkmembers.http.RetrofitFactory;
import cn.britenor.kkmembers.rx.RxScheduler;
import cn.britenor.kkmembers.util.SPAppUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 合作商户
 */

public class PartnerListActivity extends BaseActivity{

    private PartnerAdapter mAdapter;
    /**
     * List owned by this activity and displayed by the adapter. It must stay the same instance,
     * because the adapter was built on it and is only notified of changes.
     */
    private List<GetMainPage.ShopBean> mData;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rv_partner)
    RecyclerView rvPartner;

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        initTitleBar(toolbar, "合作商户");

        mData = new ArrayList<>();
        mAdapter = new PartnerAdapter(mData);
        rvPartner.setLayoutManager(new LinearLayoutManager(this));
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // The whole ShopBean at the tapped position is passed on.
                bundle.putSerializable(PartnerDetailActivity.INTENT_PARTNER_INFO, mData.get(position));
                startActivity(PartnerDetailActivity.class, bundle);
            }
        });
        rvPartner.setAdapter(mAdapter);

    }

    @Override
    protected void initData() {
        super.initData();

        final LocationInfo locationInfo = SPAppUtil.getLocation(this);
        // Without a saved location, no request is made, no loading dialog appears and the list
        // stays empty.
        if (locationInfo == null) {
            return;
        }
        RetrofitFactory.getInstance()
                .createApi(HomeApi.class)
                .partnerList(locationInfo.getLongitude() + "", locationInfo.getLatitude() + "")
                .compose(RxScheduler.rxSchedulerTransform())
                .subscribe(new BaseObserver<List<GetMainPage.ShopBean>>() {
                    @Override
                    protected void onStart() {
                        showLoadingDialog();
                    }

                    @Override
                    protected void onSuccess(final List<GetMainPage.ShopBean> list) throws Exception {
                        // A null result leaves the list as it is.
                        if (list == null) {
                            return;
                        }
                        // The list and adapter are changed on the UI thread, because RecyclerView
                        // adapters must be changed there.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Appends rather than replaces, so existing rows stay.
                                mData.addAll(list);
                                mAdapter.notifyDataSetChanged();
                            }
                        });
                    }

                    @Override
                    protected void onFinish() {
                        dismissLoadingDialog();
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_partner_list;
    }
}
