/*
 * Lists a user's children as item_children_info cards that show the child's name, school and class
 * behind fixed labels, over a school background image. The edit button on each card reports the
 * clicked position and entry to the listener set by setListener. setCanEdit decides whether the
 * edit area is shown.
 */
package cn.britenor.kkmembers.adapter;

import android.view.View;
import android.widget.ImageView;

import cn.britenor.kkmembers.R;
import cn.britenor.kkmembers.entity.register.GetChild;
import cn.britenor.kkmembers.util.GlideUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 子女资料
 */
public class ChildrenAdapter extends BaseQuickAdapter<GetChild.DataBean,BaseViewHolder> {

    /**
     * Callback for the edit button, given the row position at click time and the entry at that
     * position.
     */
    public interface OnItemClickListener{
        void onItemClick(int position, GetChild.DataBean childInfo);
    }

     /**
      * Read only during convert. setCanEdit does not refresh rows already on screen, so those rows
      * keep the old state until they are rebound.
      */
     private boolean isCanEdit;

     private OnItemClickListener mListener;

    public ChildrenAdapter( List<GetChild.DataBean> data) {
        super(R.layout.item_children_info, data);
    }



    @Override
    protected void convert(final BaseViewHolder helper, GetChild.DataBean item) {
        ImageView mImageView = helper.getView(R.id.iv_school_cover);

        // Labels are joined with plus, so a null name shows the text null after the label.
        helper.setText(R.id.tv_children_name, "子女资料：" + item.getName());
        helper.setText(R.id.tv_school_name, "就读学校名称：" + item.getSchoolName());
        helper.setText(R.id.tv_class_name,"就读班级：" + item.getClassName());

        helper.getView(R.id.tv_edit_children_info).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    if (mListener != null) {
                        // The position is read when the click happens rather than captured at bind
                        // time, so it follows rows that have moved since binding.
                        int position = helper.getAdapterPosition();
                        mListener.onItemClick(position,mData.get(position));
                    }
            }
        });

        if (isCanEdit){
            helper.setVisible(R.id.ll_edit_children,true);
        }else {
            helper.setVisible(R.id.ll_edit_children,false);
        }

        GlideUtil.loadImage(mContext,item.getBackground(),R.mipmap.icon_school_bg,mImageView);
    }

    public boolean isCanEdit() {
        return isCanEdit;
    }

    public void setCanEdit(boolean canEdit) {
        isCanEdit = canEdit;
    }

    public void setListener(OnItemClickListener listener) {
        mListener = listener;
    }
}
