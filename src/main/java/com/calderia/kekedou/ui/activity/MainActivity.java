/*
 * Hosts three tabs (home, welfare, wallet) whose fragments share one container and are shown or
 * hidden rather than replaced. Selecting any tab while logged out resets the bar to the first tab
 * and opens the WeChat login screen. A logged-in user who is still flagged as new gets a one-time
 * popup that can jump to the wallet tab. Exiting takes two back presses within two seconds, and
 * key events go to the welfare fragment first.
 */
package com.calderia.kekedou.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.calderia.kekedou.R;
import com.calderia.kekedou.UserManager;
import com.calderia.kekedou.popup.NewUserPopup;
import com.calderia.kekedou.ui.fragment.HomeFragment;
import com.calderia.kekedou.ui.fragment.RedBagFragment;
import com.calderia.kekedou.ui.fragment.WelfareFragment;
import com.calderia.kekedou.widget.BottomBar;
import com.calderia.kekedou.widget.BottomBarTab;
import com.lxj.xpopup.XPopup;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;

import java.util.Timer;
import java.util.TimerTask;

import l.x.d.base.AppManager;
import l.x.d.base.BaseActivity;
import l.x.d.base.BaseFragment;
import l.x.d.base.BaseViewModel;

import unnamed.AdvertManager;
import unnamed.MainBinding;
import unnamed.NewUserManager;
import unnamed.NewUserPopupListener;
import unnamed.ToastUtils;

public class MainActivity extends BaseActivity<MainBinding, BaseViewModel> {

    /**
     * Tab indexes that match both the order tabs are added in initView and the slots of
     * mFragments, so the listener can index the array directly by position.
     */
    public static final int FIRST = 0;  // 首页
    public static final int SECOND = 1; // 福利
    public static final int THIRD = 2;  // 钱包
    private final BaseFragment[] mFragments = new BaseFragment[3];
    private boolean quit = false;
    private WelfareFragment welfareFragment;


    private void initView() {
        binding.bottomBar.addItem(new BottomBarTab(this, R.mipmap.home, "首页"))
                .addItem(new BottomBarTab(this, R.mipmap.welfare, "福利"))
                .addItem(new BottomBarTab(this, R.mipmap.withdraw, "钱包"));

        // 底部切换tab选择器
        binding.bottomBar.setOnTabSelectedListener(new BottomBar.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int position, int prePosition) {
                // Reported before the login check, so a tap on tab 2 or 3 is reported even when it
                // ends in a redirect to login.
                if (position == SECOND) {
                    AdvertManager.getInstance().reportAdvertAction("tab2");
                } else if (position == THIRD) {
                    AdvertManager.getInstance().reportAdvertAction("tab3");
                }

                if (!UserManager.getInstance().isLogin()) {
                    binding.bottomBar.setCurrentItem(FIRST);
                    startActivity(WxLoginActivity.class);
                } else {
                    // position and prePosition index mFragments directly; e.g. tapping wallet from
                    // home shows mFragments[2] and hides mFragments[0].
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
    public void initData() {

        BaseFragment firstFragment = findFragment(HomeFragment.class);
        // No restored HomeFragment means a fresh start, so all three fragments are created and
        // loaded with FIRST shown; otherwise the existing instances are looked up instead of being
        // created again.
        if (firstFragment == null) {
            mFragments[FIRST] = HomeFragment.newInstance();
            welfareFragment = WelfareFragment.newInstance();
            mFragments[SECOND] = welfareFragment;
            mFragments[THIRD] = RedBagFragment.newInstance();

            loadMultipleRootFragment(R.id.fl_tab_container, FIRST,
                    mFragments[FIRST],
                    mFragments[SECOND],
                    mFragments[THIRD]);
        } else {
            // 取回已恢复的Fragment引用
            mFragments[FIRST] = firstFragment;
            // Kept in its own field because onKeyDown forwards keys to it.
            welfareFragment = findFragment(WelfareFragment.class);
            mFragments[SECOND] = welfareFragment;
            mFragments[THIRD] = findFragment(RedBagFragment.class);
        }

        // Tabs and the listener are set up only after mFragments is filled, since the listener
        // indexes that array.
        initView();
        init();
    }

    private void init() {
        // The new-user flag is cleared before the popup is shown, so the popup appears at most
        // once even if the user leaves without tapping anything.
        if (UserManager.getInstance().isLogin()) { // 已经登录
            // 判断是不是新手用户
            if (NewUserManager.getInstance().getInNew()) {
                // 关闭新手模式记录
                NewUserManager.getInstance().saveInNew(false);
                NewUserPopup popup = new NewUserPopup(this);
                popup.setPopupListener(new NewUserPopupListener() {
                    @Override
                    public void onNext() {
                        // 转到 第三个tab : 钱包界面
                        binding.bottomBar.setCurrentItem(THIRD);
                    }

                    @Override
                    public void onClose() {

                    }
                });

                // Neither back nor an outside touch dismisses it.
                new XPopup.Builder(this)
                        .dismissOnBackPressed(false)
                        .dismissOnTouchOutside(false)
                        .asCustom(popup)
                        .show();

                AdvertManager.getInstance().reportAdvertAction("new_pupup");
            }
        }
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
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressedSupport() {
        // quit is set here and cleared by a daemon timer after 2 s: a press at 0 s toasts, one at
        // 1.5 s exits, and one at 2.5 s toasts again.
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

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (welfareFragment!=null) {
            // If the welfare fragment reports the key as unhandled, the default handling runs;
            // otherwise returning true marks it consumed.
            if (!welfareFragment.onFragmentKeyDown(keyCode, event)) {
                return super.onKeyDown(keyCode, event);
            }

            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    // 转到Tab界面
    public void toHome() {
        runOnUiThread(() -> binding.bottomBar.setCurrentItem(FIRST));
    }

    public void toRedBag() {
        runOnUiThread(() -> binding.bottomBar.setCurrentItem(THIRD));
    }

    public void toWallet() {
        runOnUiThread(() -> binding.bottomBar.setCurrentItem(THIRD));
    }

    /**
     * Posts to the UI thread so callers on any thread can switch tabs; id is a tab index, 0 to 2
     * here.
     */
    public void toWhere(int id) {
        runOnUiThread(() -> binding.bottomBar.setCurrentItem(id));
    }
}
