/*
 * Binds partner schools into rows of R.layout.item_partner showing cover, name, address and a
 * distance label. convert passes the raw distance to formatDistance, which turns it into meter or
 * kilometer text.
 */
package cn.britenor.kkmembers.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import cn.britenor.kkmembers.R;
import cn.britenor.kkmembers.entity.home.GetMainPage;
import cn.britenor.kkmembers.util.GlideUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.DecimalFormat;
import java.util.List;

public class PartnerInstitutionsAdapter extends BaseQuickAdapter<GetMainPage.SchoolBean,BaseViewHolder> {

    public PartnerInstitutionsAdapter(@Nullable List<GetMainPage.SchoolBean> data) {
        super(R.layout.item_partner, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, GetMainPage.SchoolBean item) {
        ImageView view = holder.getView(R.id.iv_cover);
        GlideUtil.loadImage(mContext,item.getCover(),view);
        holder.setText(R.id.tv_partner_name,item.getName());
        holder.setText(R.id.tv_partner_address,item.getAddress());
        holder.setText(R.id.tv_partner_distance,formatDistance(item.getDistance()));

    }

    /**
     * The input is in meters. Above one kilometer it shows one decimal place in km: 1500 gives
     * "1.5km" and 12345 gives "12.3km". At one kilometer or less it drops the fraction and shows
     * meters: 1000 gives "1000m" and 850.7 gives "850m".
     */
    private String formatDistance(double distance){
        float distanceKm = (float) (distance/1000);
        DecimalFormat df = new DecimalFormat(".0");
        String dis ;
        if (distanceKm>1){
            dis = df.format(distanceKm)+"km";
        }else {
            dis = (int) distance +"m";
        }

        return dis;
    }
}
