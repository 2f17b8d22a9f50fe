/*
 * Settings screen that sets its title on load. When the view model signals a logout tap, it asks
 * for confirmation before logging out through UserManager.
 */
package com.calderia.kekedou.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.calderia.kekedou.R;
import com.calderia.kekedou.UserManager;
import com.calderia.kekedou.ui.modelview.SettingViewModel;
import com.lxj.xpopup.XPopup;

import l.x.d.base.BaseFragment;

import unnamed.SettingBinding;

public class SettingFragment extends BaseFragment<SettingBinding, SettingViewModel> {

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_setting;
    }


    @Override
    public void initData() {
        viewModel.setTitleText("设置");
    }

    @Override
    public int initVariableId() {
        return 2;
    }

    @Override
    public void initViewObservable() {
        // The confirm action runs logout with the current activity. The cancel listener is null,
        // so cancelling only closes the dialog, and outside touches don't dismiss it.
        viewModel.logoutClickEvent.observe(this, unused -> {
            new XPopup.Builder(getActivity())
                    .dismissOnTouchOutside(false)
                    .asConfirm("提示", "确认退出?",
                            "取消", "确定", () -> {
                                UserManager.getInstance().logout(getActivity());
                            }, null, false)
                    .show();
        });
    }

    @Override
    protected boolean isStatusBarHeight() {
        return true;
    }

}
