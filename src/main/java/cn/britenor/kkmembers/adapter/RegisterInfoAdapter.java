/*
 * Drives a registration form in a RecyclerView where each RegisterItemInfo is one row of one of
 * five types: text input, verify code, select, image picker or divider. convert routes each row to
 * a handler by view type. Input and verify rows write edits back into their item through a text
 * watcher, so getItemData returns the typed values. Select rows, the get-code button and the image
 * "Add" cell report their adapter position through OnEventListener.onSelect, and the host decides
 * what that position means. Data indexes are adapter positions minus the header count given at
 * construction.
 */
package cn.britenor.kkmembers.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.britenor.kkmembers.R;
import cn.britenor.kkmembers.entity.register.RegisterItemInfo;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 注册信息适配器
 */

public class RegisterInfoAdapter extends BaseMultiItemQuickAdapter<RegisterItemInfo, BaseViewHolder> {
    /**
     * Optional; when null, taps on select rows, the code button and the Add cell do nothing.
     */
    private OnEventListener mListener;
    /**
     * Number of header rows placed above the data, subtracted from adapter positions to find the
     * item. With one header, adapter position 3 is mData index 2.
     */
    private int mHeaderSize;


    /**
     * Receives the raw adapter position with headers included, not the data index.
     */
    public interface OnEventListener {
        void onSelect(int position);
    }

    /**
     * Each of the five item types is tied to its row layout here, before any row is created.
     */
    public RegisterInfoAdapter(List<RegisterItemInfo> data, int headerSize) {
        super(data);
        this.mHeaderSize = headerSize;
        addItemType(RegisterItemInfo.TYPE_INPUT, R.layout.item_register_input_type);
        addItemType(RegisterItemInfo.TYPE_VERIFY, R.layout.item_register_verify_code_type);
        addItemType(RegisterItemInfo.TYPE_SELECT, R.layout.item_register_select_type);
        addItemType(RegisterItemInfo.TYPE_PICK_IMAGE, R.layout.item_pick_image);
        addItemType(RegisterItemInfo.TYPE_DIVIDER, R.layout.item_divider);
    }


    /**
     * Divider rows carry no data, so nothing is bound.
     */
    private void handleDivider(BaseViewHolder holder, RegisterItemInfo itemInfo) {

    }

    /**
     * Fills the title and code field from the item and keeps the item's content in step with
     * typing. It also enables the get-code button from the item's enable flag.
     */
    private void handVerify(final BaseViewHolder holder, RegisterItemInfo itemInfo) {

        holder.setText(R.id.tv_title, itemInfo.getTitle());
        EditText et_input = holder.getView(R.id.et_input_verify_code);
        // The watcher of the holder's last bind comes off first, so watchers do not pile up and
        // refilling the field writes nothing back.
        et_input.removeTextChangedListener((TextWatcher) et_input.getTag(R.id.et_input_verify_code));
        holder.setText(R.id.et_input_verify_code, itemInfo.getContent());
        // A new watcher is made per bind; the tag on the field keeps it so the next bind can
        // remove it.
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Writes each change to the item at the current adapter position minus the header
            // count, so it follows the row if items move.
            @Override
            public void afterTextChanged(Editable editable) {
                //数据变化后保存在item里面  --  header size
                mData.get(holder.getAdapterPosition() - mHeaderSize).setContent(editable.toString());
            }
        };
        et_input.setTag(R.id.et_input_verify_code, watcher);
        et_input.addTextChangedListener(watcher);

        View tv_verify = holder.getView(R.id.tv_get_verify_code);
        tv_verify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null)
                    mListener.onSelect(holder.getAdapterPosition());
            }
        });
        // Set on every bind, so a reused row takes this item's state rather than the previous
        // one's.
        tv_verify.setEnabled(itemInfo.isEnable());
    }

    /**
     * Follows the same pattern as the verify row, and also sets the title and field hints and the
     * item's input type on each bind.
     */
    private void handleInput(final BaseViewHolder holder, RegisterItemInfo itemInfo) {

        holder.setText(R.id.tv_title, itemInfo.getTitle());
        EditText et_input = holder.getView(R.id.et_input);
        // As for the verify code, the watcher of the last bind comes off before the field is
        // refilled.
        et_input.removeTextChangedListener((TextWatcher) et_input.getTag(R.id.et_input));
        holder.setText(R.id.et_input, itemInfo.getContent());
        ((TextView)holder.getView(R.id.tv_title)).setHint(itemInfo.getTitleHint());
        ((TextView)holder.getView(R.id.et_input)).setHint(itemInfo.getInputHint());

        //输入类型
        et_input.setInputType(itemInfo.getInputType());

        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                //数据变化后保存在item里面
                mData.get(holder.getAdapterPosition() - mHeaderSize).setContent(editable.toString());
            }
        };
        // Stored under the field's own id so the removal above finds it on the next bind.
        et_input.setTag(R.id.et_input, watcher);
        et_input.addTextChangedListener(watcher);
    }

    /**
     * Select rows only display content and have no watcher, so any change to the item must come
     * from outside and needs a rebind before it shows.
     */
    private void handleSelect(final BaseViewHolder holder, final RegisterItemInfo itemInfo) {

        holder.setText(R.id.tv_title, itemInfo.getTitle());
        holder.setText(R.id.tv_content, itemInfo.getContent());
        ((TextView)holder.getView(R.id.tv_title)).setHint(itemInfo.getTitleHint());
        ((TextView)holder.getView(R.id.tv_content)).setHint(itemInfo.getInputHint());

        holder.getView(R.id.ll_select).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null)
                    mListener.onSelect(holder.getAdapterPosition());
            }
        });
    }

    /**
     * Builds a nested horizontal list of the item's images, with an "Add" cell after them while
     * fewer than the maximum are held. A new JoinApplyPickImageAdapter is made on each bind from a
     * new list filled from the item's images.
     */
    private void handlePickImage(final BaseViewHolder holder, final RegisterItemInfo itemInfo) {
        TextView tv_title = holder.getView(R.id.tv_pick_image_title);
        TextView tv_content = holder.getView(R.id.tv_pick_image_content);
        tv_title.setText(itemInfo.getTitle());
        tv_content.setText(itemInfo.getContent());
        tv_title.setHint(itemInfo.getTitleHint());
        tv_content.setHint(itemInfo.getInputHint());
        boolean isFull;

        final List<String> data = new ArrayList<>();

        // For example, with a maximum of 3, two images give [img1, img2, "Add"], while three or
        // more give the images alone with no Add cell.
        if (itemInfo.getImageData().size() >= itemInfo.getMaxImageSize()) {
            isFull = true;
        } else {
            isFull = false;
        }

        // 图片已达上限时不再显示添加项
        if(isFull){
            data.addAll(itemInfo.getImageData());
        }else {
            // The marker goes in first and the images are inserted at index 0, which leaves the
            // marker last; image indexes in data then match those in the item's list.
            data.add("Add");
            data.addAll(0,itemInfo.getImageData());
        }



        final JoinApplyPickImageAdapter imageAdapter = new JoinApplyPickImageAdapter(data, isFull);

        RecyclerView recyclerView = holder.getView(R.id.rv_pick_image);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(imageAdapter);

        //设置点击事件
        imageAdapter.setOnItemClickListener(new OnItemClickListener() {
            // Only the Add cell reacts to a plain tap, and it reports the outer row's position,
            // not the cell's.
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //打开图片选择回调
                if (data.get(position).equals("Add") && mListener != null) {
                    mListener.onSelect(holder.getAdapterPosition());
                }
            }
        });

        //设置删除事件
        imageAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            // Removes the same index from the item and from the nested adapter, which relies on
            // images filling the first indexes as arranged above. The Add cell does not come back
            // until the outer row is bound again.
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                //数据变化后保存在item里面
                itemInfo.getImageData().remove(position);
                adapter.getData().remove(position);
                adapter.notifyItemRemoved(position);
            }
        });
    }


    @Override
    protected void convert(BaseViewHolder holder, RegisterItemInfo item) {

        // Dispatches by the holder's view type, which comes from the item type registered in the
        // constructor; a type with no case is left unbound.
        switch (holder.getItemViewType()) {
            case RegisterItemInfo.TYPE_INPUT:
                handleInput(holder, item);
                break;
            case RegisterItemInfo.TYPE_SELECT:
                handleSelect(holder, item);
                break;
            case RegisterItemInfo.TYPE_VERIFY:
                handVerify(holder, item);
                break;
            case RegisterItemInfo.TYPE_PICK_IMAGE:
                handlePickImage(holder, item);
                break;
            case RegisterItemInfo.TYPE_DIVIDER:
                handleDivider(holder, item);
                break;
        }
    }

    /**
     * Only delegates to BaseMultiItemQuickAdapter, which takes the type from the item.
     */
    @Override
    protected int getDefItemViewType(int position) {
        return super.getDefItemViewType(position);
    }

    /**
     * Returns the adapter's own list, not a copy, so it reflects every edit the watchers have
     * written.
     */
    public List<RegisterItemInfo> getItemData() {
        return mData;
    }

    /**
     * Can be replaced at any time; click listeners built in earlier binds read the field when
     * tapped, so they use the newest listener.
     */
    public void setListener(OnEventListener listener) {
        mListener = listener;
    }
}
