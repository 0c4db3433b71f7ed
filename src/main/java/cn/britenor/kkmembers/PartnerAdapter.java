/*
 * Binds each shop entry from the main-page data into an item_partner row, with the cover loaded
 * through GlideUtil, the name, the address and a distance string from formatDistance.
 * formatDistance is static, so other code can format distances the same way without an adapter.
 */
package cn.britenor.kkmembers;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import cn.britenor.kkmembers.entity.home.GetMainPage;
import cn.britenor.kkmembers.util.GlideUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 周边商家
 */
public class PartnerAdapter extends BaseQuickAdapter<GetMainPage.ShopBean,BaseViewHolder>{
    public PartnerAdapter(@Nullable List<GetMainPage.ShopBean> data) {
        super(R.layout.item_partner, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetMainPage.ShopBean item) {
        ImageView mImageView = helper.getView(R.id.iv_cover);
        GlideUtil.loadImage(mContext,item.getCover(),mImageView);
        helper.setText(R.id.tv_partner_name, item.getName());
        helper.setText(R.id.tv_partner_address, item.getAddress());
        helper.setText(R.id.tv_partner_distance, formatDistance(item.getDistance()));
    }

    public static String formatDistance(double distance) {
        // The input is taken as metres and divided by 1000 before the cast to float, so 2500
        // becomes 2.5.
        float distanceKm = (float) (distance / 1000);
        DecimalFormat df = new DecimalFormat(".0");
        // Only distances above one kilometre take the km form, so 2500 gives "2.5km", while
        // exactly 1000 fails the test and gives "1000m". The metre form truncates the fraction, so
        // 850.7 gives "850m".
        if (distanceKm > 1) return df.format(distanceKm) + "km";
        else
            return (int) distance + "m";
    }
}
