/*
 * Feeds a list of ready-made Fragments to a ViewPager through FragmentStatePagerAdapter. That base
 * class keeps only nearby pages alive and saves the state of the rest. setFragmentList swaps the
 * list and tells the pager to rebuild.
 */
package cn.britenor.kkmembers.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：Fragment分页适配器
 */
public class UltraFragmentAdapter extends FragmentStatePagerAdapter {
    private List<Fragment> mFragmentList = new ArrayList<>();

    public UltraFragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setFragmentList(List<Fragment> list) {
        // A null list becomes an empty list, so getCount and getItem never read a null field. A
        // non-null list is kept as the same object.
        mFragmentList = list == null ? new ArrayList<Fragment>() : list;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        // The pager calls this only for positions below getCount(), so the list must not shrink
        // without another setFragmentList call.
        return mFragmentList.get(position);
    }

    @Override
    public int getCount() {
        return mFragmentList.size();
    }
}
