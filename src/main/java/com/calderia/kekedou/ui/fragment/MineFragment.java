/*
 * Profile tab that shows the stored user name and has a settings row, which opens SettingFragment
 * in a container screen.
 */
package com.calderia.kekedou.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.calderia.kekedou.R;
import com.calderia.kekedou.UserManager;

import l.x.d.base.BaseFragment;
import l.x.d.base.BaseViewModel;

public class MineFragment extends BaseFragment<ViewDataBinding, BaseViewModel> {

    public static MineFragment newInstance() {
        return new MineFragment();
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_mine;
    }

    /**
     * Reads the name from preferences each time initData runs, so it shows an empty string until a
     * user has been saved.
     */
    @Override
    public void initData() {
        ((TextView) binding.getRoot().findViewById(R.id.tvUserName)).setText(UserManager.getInstance().getUserName());
        // The fragment is named by its canonical class name, the same form the tests put in the
        // container's "fragment" extra.
        binding.getRoot().findViewById(R.id.tvSetting)
                .setOnClickListener(v -> startContainerActivity(SettingFragment.class.getCanonicalName()));
    }
}
