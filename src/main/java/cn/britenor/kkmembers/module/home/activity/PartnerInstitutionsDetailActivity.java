/*
 * Shows one partner institution, using the same layout and flow as the shop detail screen.
 * initView takes a SchoolBean from the intent, and initData requests that institution's details by
 * id through getPartnerInstitutionDetail. showSuccess(SchoolBean) then fills the name, the
 * address, an HTML introduction and the banner carousel. The ShopBean overload of the shared
 * contract is left empty, so only school results change the screen.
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

public class PartnerInstitutionsDetailActivity extends BaseMvpActivity<PartnerPresenter, PartnerModel> implements PartnerContract.IHomeView {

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
     * Pager data. Entries from each call to initBannerData are appended to what it already holds.
     */
    private List<String> mBannerData = new ArrayList<>();
    /**
     * Same key string as PartnerDetailActivity's extra. The value read under it here must be a
     * SchoolBean, or the cast fails.
     */
    public static final String INTENT_PARTNER_INFO = "intent_partner_info";

    private GetMainPage.SchoolBean mPartnerInfo;

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        initTitleBar(toolbar, "院校");

        // Throws if the activity was started without extras, since getExtras() then returns null.
        mPartnerInfo = (GetMainPage.SchoolBean) getIntent().getExtras().getSerializable(INTENT_PARTNER_INFO);
    }

    @NonNull
    @Override
    protected PartnerPresenter initPresenter() {
        return PartnerPresenter.newInstance();
    }

    @Override
    protected void initData() {
        super.initData();
        // Depends on mPartnerInfo having been set in initView. The numeric id is sent as a decimal
        // string.
        mPresenter.getPartnerInstitutionDetail(mPartnerInfo.getId() + "");
    }

    @Override
    public void showSuccess(GetMainPage.ShopBean shop) {

    }

    @Override
    public void showSuccess(GetMainPage.SchoolBean school) {
        tvPartnerTitle.setText(school.getName());
        tvPartnerAddress.setText(school.getAddress());
        if (!TextUtils.isEmpty(school.getIntroduce())) {
            // Wraps the introduction with WebviewUtil.getHtmlData, then styles each "<img" so
            // images shrink to the WebView's width and keep their aspect ratio.
            wvPartnerDes.loadDataWithBaseURL(null, WebviewUtil.getHtmlData(school.getIntroduce()).replaceAll("<img", "<img style='max-width:100%;height:auto;'"), "text/html", "utf-8", null);
        }

        List<String> banner = new ArrayList<>();
        if (!TextUtils.isEmpty(school.getBanner())) {
            try {
                // Parsing stops at the first failure. Bad JSON gives no banners, while a
                // non-string item ends the loop with the earlier URLs kept.
                JSONArray jsonArray = new JSONArray(school.getBanner());
                for (int i = 0; i < jsonArray.length(); i++) {
                    banner.add((String) jsonArray.get(i));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        initBannerData(banner);
    }

    private void initBannerData(List<String> data) {
//设置滚动方式
        mBanner.setScrollMode(UltraViewPager.ScrollMode.HORIZONTAL);
        if (data != null) {
            mBannerData.addAll(data);
        }
        UltraPagerAdapter adapter = new UltraPagerAdapter(this, mBannerData);
        mBanner.setAutoScroll(3000);
//设置无限循环
        mBanner.setInfiniteLoop(true);
        mBanner.setMultiScreen(0.8f);
        mBanner.setAdapter(adapter);
    }

    @Override
    protected int getLayoutId() {
        // Shares the shop detail layout, so both screens bind the same ids.
        return R.layout.activity_partner_detail;
    }
}
