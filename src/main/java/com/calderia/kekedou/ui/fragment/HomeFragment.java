/*
 * Home tab fragment that only supplies its layout; the binding and view model types stay generic.
 */
package com.calderia.kekedou.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.calderia.kekedou.R;

import l.x.d.base.BaseFragment;
import l.x.d.base.BaseViewModel;

public class HomeFragment extends BaseFragment<ViewDataBinding, BaseViewModel> {

    /**
     * Creates the fragment with no arguments bundle, so nothing in it may depend on one.
     */
    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_home;
    }
}
