/*
 * Pager adapter over a fragment list: getItem returns the fragment at that index and getCount
 * returns the list's size.
 */
package com.obbero.creditchecking.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 分页容器的适配器：每页一个 Fragment
 */
public class GuideAdapter extends FragmentPagerAdapter {

    private List<? extends Fragment> fragments;

    public GuideAdapter(FragmentManager fm, List<? extends Fragment> fragments) {
        super(fm);
        // The caller's list is stored as is, so later changes to it show up in paging.
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
