/*
 * Draws a vertical timeline of service history entries, where each row shows the creation time,
 * the title and connector lines above and below. The first row hides its top line and the last row
 * hides its bottom line, so the timeline has open ends.
 */
package cn.britenor.kkmembers.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import cn.britenor.kkmembers.R;
import cn.britenor.kkmembers.entity.home.GetAppTravel;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 服务历程
 */
public class CalendarAdapter extends BaseQuickAdapter<GetAppTravel.ListBean,BaseViewHolder> {


    public CalendarAdapter(int layoutResId, @Nullable List<GetAppTravel.ListBean> data) {
        super(layoutResId, data);
    }

    public CalendarAdapter(@Nullable List<GetAppTravel.ListBean> data) {
        super(data);
    }

    public CalendarAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetAppTravel.ListBean item) {
        // The position is read from the holder at bind time and then compared with the current
        // data size.
        int itemPosition = helper.getAdapterPosition();
        if (itemPosition == 0) {
            helper.getView(R.id.v_line_top).setVisibility(View.INVISIBLE);
        } else {
            helper.getView(R.id.v_line_top).setVisibility(View.VISIBLE);
        }
        // Both branches set the visibility explicitly because a recycled row keeps its last state.
        // With three entries, row 0 hides the top line, row 2 hides the bottom line and row 1
        // shows both, while a single entry hides both lines.
        if (itemPosition == getData().size() - 1) {
            helper.getView(R.id.v_line_bottom).setVisibility(View.INVISIBLE);
        } else {
            helper.getView(R.id.v_line_bottom).setVisibility(View.VISIBLE);
        }
        TextView tv_time =helper.getView(R.id.tv_time);
        tv_time.setText(item.getCreate_time());
        TextView tv_content = helper.getView(R.id.tv_content);
        tv_content.setText(item.getTitle());
    }
}
