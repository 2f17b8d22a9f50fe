/*
 * Serves a fixed, caller-supplied list of fragments to a ViewPager. The page count is the list
 * size, and page i is the fragment at index i.
 */
package com.calderia.kekedou.ui.fragment;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class FragmentListAdapter extends FragmentPagerAdapter {
    List<Fragment> fragments;

    public FragmentListAdapter(FragmentManager fm,List<Fragment> fragmentList) {
        super(fm);
        // The caller's list is kept by reference, not copied.
        fragments = fragmentList;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int i) {
        return fragments.get(i);
    }

}
