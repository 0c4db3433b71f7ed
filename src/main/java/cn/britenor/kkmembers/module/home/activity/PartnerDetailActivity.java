/*
 * Shows one partner shop. initView reads a ShopBean from the intent extras, and initData asks the
 * presenter for that shop's details by id. The presenter calls back showSuccess(ShopBean), which
 * fills the name, the address, an HTML introduction and a banner carousel. The banner URLs arrive
 * as a JSON array string and are parsed into a list before initBannerData feeds them to an
 * UltraViewPager. The SchoolBean overload of the shared contract does nothing here.
 */
package cn.britenor.kkmembers.module.home.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;

import cn.britenor.kkmembers.R;
import cn.britenor.kkmembers.adapter.UltraPagerAdapter;
import cn.britenor.kkmembers.base.BaseMvpActivity;
import cn.britenor.kkmembers.entity.home.GetMainPage;
import cn.britenor.kkmembers.module.home.contract.PartnerContract;
import cn.britenor.kkmembers.module.home.model.PartnerModel;
import cn.britenor.kkmembers.module.home.presenter.PartnerPresenter;
import cn.britenor.kkmembers.util.WebviewUtil;

import com.tmall.ultraviewpager.UltraViewPager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class PartnerDetailActivity extends BaseMvpActivity<PartnerPresenter, PartnerModel> implements PartnerContract.IHomeView {

    @BindView(R.id.ultra_viewpager)
    UltraViewPager mBanner;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_partner_title)
    TextView tvPartnerTitle;
    @BindView(R.id.tv_partner_address)
    TextView tvPartnerAddress;
    @BindView(R.id.wv_partner_des)
    WebView wvPartnerDes;

    /**
     * Backing list handed to the pager adapter. initBannerData appends to it rather than replacing
     * it.
     */
    private List<String> mBannerData = new ArrayList<>();
    public static final String INTENT_PARTNER_INFO = "intent_partner_info";

    /**
     * Set in initView and read in initData, so initView must run first.
     */
    private GetMainPage.ShopBean mPartnerInfo;

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        initTitleBar(toolbar, "商户详情");

        // Callers must put a serializable ShopBean under INTENT_PARTNER_INFO. Without extras,
        // getExtras() returns null and this line throws.
        mPartnerInfo = (GetMainPage.ShopBean) getIntent().getExtras().getSerializable(INTENT_PARTNER_INFO);
    }

    @NonNull
    @Override
    protected PartnerPresenter initPresenter() {
        return PartnerPresenter.newInstance();
    }

    @Override
    protected void initData() {
        super.initData();
        // The id becomes a string by concatenation, so 42 becomes "42".
        mPresenter.getPartnerDetail(mPartnerInfo.getId() + "");
    }

    @Override
    public void showSuccess(GetMainPage.ShopBean shop) {
        tvPartnerTitle.setText(shop.getName());
        tvPartnerAddress.setText(shop.getAddress());
        // An empty or null introduction leaves the WebView untouched.
        if (!TextUtils.isEmpty(shop.getIntroduce())) {
            wvPartnerDes.loadDataWithBaseURL(null, WebviewUtil.getHtmlData(shop.getIntroduce()).replaceAll("<img", "<img style='max-width:100%;height:auto;'"), "text/html", "utf-8", null);
        }

        List<String> banner = new ArrayList<>();
        if (!TextUtils.isEmpty(shop.getBanner())) {
            try {
                // For example, "[\"a.jpg\",\"b.jpg\"]" yields a two-item list. Malformed JSON
                // leaves the list empty. A non-string element throws ClassCastException, which is
                // caught below, and only the URLs added before it are kept.
                JSONArray jsonArray = new JSONArray(shop.getBanner());
                for (int i = 0; i < jsonArray.length(); i++) {
                    banner.add((String) jsonArray.get(i));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Called even with an empty list, so the pager is set up in every case.
        initBannerData(banner);
    }

    @Override
    public void showSuccess(GetMainPage.SchoolBean school) {

    }

    private void initBannerData(List<String> data) {
//设置滚动方式
        mBanner.setScrollMode(UltraViewPager.ScrollMode.HORIZONTAL);
        if (data != null) {
            mBannerData.addAll(data);
        }
        UltraPagerAdapter adapter = new UltraPagerAdapter(this, mBannerData);
        // Pages advance automatically every 3000 ms.
        mBanner.setAutoScroll(3000);
//设置无限循环
        mBanner.setInfiniteLoop(true);
        mBanner.setMultiScreen(0.8f);
        mBanner.setAdapter(adapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_partner_detail;
    }
}
