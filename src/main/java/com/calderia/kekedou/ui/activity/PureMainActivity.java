/*
 * A two-tab variant of the main screen, with HomeFragment and MineFragment sharing one container
 * and switched by show and hide. Any tab selection while logged out snaps back to the first tab
 * and opens the WeChat login screen. Exiting takes a second back press within two seconds.
 */
package com.calderia.kekedou.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import com.calderia.kekedou.R;
import com.calderia.kekedou.UserManager;
import com.calderia.kekedou.ui.fragment.HomeFragment;
import com.calderia.kekedou.ui.fragment.MineFragment;
import com.calderia.kekedou.widget.BottomBar;
import com.calderia.kekedou.widget.BottomBarTab;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;

import java.util.Timer;
import java.util.TimerTask;

import l.x.d.base.AppManager;
import l.x.d.base.BaseActivity;
import l.x.d.base.BaseFragment;
import l.x.d.base.BaseViewModel;

import unnamed.MainBinding;
import unnamed.ToastUtils;

public class PureMainActivity extends BaseActivity<MainBinding, BaseViewModel> {

    public static final int FIRST = 0;  // 首页
    /**
     * Index 1, which is both the second tab and the second slot of mFragments; the tab order in
     * initData must match these indexes.
     */
    public static final int FOURTH = 1; // 我的
    private final BaseFragment[] mFragments = new BaseFragment[2];
    private boolean quit = false;

    @Override
    public void initData() {
        BaseFragment firstFragment = findFragment(HomeFragment.class);
        // A restored HomeFragment means the activity is being recreated, so both fragments are
        // looked up instead of being created and loaded again.
        if (firstFragment == null) {
            mFragments[FIRST] = HomeFragment.newInstance();
            mFragments[FOURTH] = MineFragment.newInstance();

            loadMultipleRootFragment(R.id.fl_tab_container, FIRST,
                    mFragments[FIRST],
                    mFragments[FOURTH]);
        } else {
            // 取回已恢复的Fragment引用
            mFragments[FIRST] = firstFragment;
            mFragments[FOURTH] = findFragment(MineFragment.class);
        }

        binding.bottomBar.addItem(new BottomBarTab(this, R.mipmap.home, "首页"))
                .addItem(new BottomBarTab(this, R.mipmap.withdraw, "我的"));

        // 底部切换tab选择器
        binding.bottomBar.setOnTabSelectedListener(new BottomBar.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int position, int prePosition) {
                // Runs for every position, including FIRST, so a logged-out user stays on the home
                // tab.
                if (!UserManager.getInstance().isLogin()) {
                    binding.bottomBar.setCurrentItem(FIRST);
                    startActivity(WxLoginActivity.class);
                } else {
                    // e.g. moving from home to tab 1 shows mFragments[1] and hides mFragments[0].
                    showHideFragment(mFragments[position], mFragments[prePosition]);
                }
            }

            @Override
            public void onTabUnselected(int position) {

            }

            @Override
            public void onTabReselected(int position) {

            }
        });
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_main;
    }

    @Override
    public int initVariableId() {
        return 2;
    }

    @Override
    protected boolean isStatusBarHeight() {
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every activity result to the share SDK after the default handling.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressedSupport() {
        // quit stays true for 2 s until the daemon timer clears it; a second press inside that
        // window exits, and a later one only shows the toast again.
        if (!quit) {
            ToastUtils.showShort("再按一次退出程序");
            Timer timer = new Timer(true);
            timer.schedule(new TimerTask() {

                @Override
                public void run() {
                    quit = false;
                }
            }, 2000);
            quit = true;
        } else {
            super.onBackPressedSupport();
            MobclickAgent.onKillProcess(getApplicationContext());
            AppManager.getAppManager().AppExit();
        }
    }

    // 转到Tab界面
    public void toHome() {
        runOnUiThread(() -> binding.bottomBar.setCurrentItem(FIRST));
    }

    /**
     * Like toWallet, this selects FOURTH, the only tab besides home.
     */
    public void toRedBag() {
        runOnUiThread(() -> binding.bottomBar.setCurrentItem(FOURTH));
    }

    public void toWallet() {
        runOnUiThread(() -> binding.bottomBar.setCurrentItem(FOURTH));
    }

    /**
     * id must be 0 or 1 here; posting to the UI thread lets callers on any thread switch tabs.
     */
    public void toWhere(int id) {
        runOnUiThread(() -> binding.bottomBar.setCurrentItem(id));
    }
}
