/*
 * Builds one page from a list passed in its arguments. newInstance stores a copy in the Bundle,
 * and onCreateView reads it back into mData and hands it to StartMonthAdapter in a non-scrolling
 * grid. Tapping an item opens a KKStartDialog for that star.
 */
package cn.britenor.kkmembers.module.home.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.britenor.kkmembers.R;
import cn.britenor.kkmembers.adapter.StartMonthAdapter;
import cn.britenor.kkmembers.entity.home.GetKKStart;
import cn.britenor.kkmembers.module.home.dialog.KKStartDialog;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of the KKStartActivity pager: a three-column grid of up to six stars of the month.
 * Tapping a star opens its detail dialog with favoriting enabled.
 */
public class KKStartFragment extends Fragment {

    /**
     * Bundle key shared by newInstance and onCreateView.
     */
    private static final String ARG_STARTS = "starts";

    private List<GetKKStart.DataBean.StartBean> mData;

    public static KKStartFragment newInstance(List<GetKKStart.DataBean.StartBean> starts) {
        KKStartFragment fragment = new KKStartFragment();
        Bundle args = new Bundle();
        // Copied into an ArrayList because putSerializable needs a Serializable and the List
        // interface is not one. The copy also keeps later changes to the caller's list from
        // reaching this page.
        args.putSerializable(ARG_STARTS, new ArrayList<>(starts));
        fragment.setArguments(args);
        return fragment;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_kk_start, container, false);
        // Missing arguments or a missing key fall back to an empty list, so the adapter and the
        // click handler never see null.
        mData = getArguments() == null ? null : (List<GetKKStart.DataBean.StartBean>) getArguments().getSerializable(ARG_STARTS);
        if (mData == null) {
            mData = new ArrayList<>();
        }
        RecyclerView rvStartMonth = view.findViewById(R.id.rv_start_month);
        // Three columns with vertical scrolling turned off; six stars lay out as two rows of
        // three.
        rvStartMonth.setLayoutManager(new GridLayoutManager(getContext(), 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        StartMonthAdapter adapter = new StartMonthAdapter(mData);
        rvStartMonth.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes mData, the same list the adapter shows, so it matches the
                // tapped cell.
                KKStartDialog dialog = new KKStartDialog(getActivity(), mData.get(position));
                dialog.show();
                dialog.enableFavorite(true);
            }
        });
        return view;
    }
}
