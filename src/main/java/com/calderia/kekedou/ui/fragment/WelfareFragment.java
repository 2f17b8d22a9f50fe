/*
 * Hosts a web page in an AgentWeb view inside llWeb, exposes a Java object to its scripts, and
 * asks the page to refetch data when refreshEvent fires. Pause, resume, destroy and key events are
 * forwarded to the web view. Each time the page becomes visible it posts a refresh event on RxBus.
 * After the first visibility it may load an interstitial ad and show it two seconds later, gated
 * by a time stored in UserManager.
 */
package com.calderia.kekedou.ui.fragment;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;

import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.blankj.utilcode.constant.TimeConstants;
import com.blankj.utilcode.util.TimeUtils;
import com.ifmvo.togetherad.core.helper.AdHelperInter;
import com.just.agentweb.AgentWeb;
import com.calderia.kekedou.R;
import com.calderia.kekedou.UserManager;
import com.calderia.kekedou.ad.csj.AdProviderType;
import com.calderia.kekedou.ui.modelview.WelfareViewModel;

import java.util.Date;
import java.util.LinkedHashMap;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

import l.x.d.base.BaseFragment;

import unnamed.AndroidInterface;
import unnamed.FragmentKeyDown;
import unnamed.RxBus;
import unnamed.WelfareBinding;

public class WelfareFragment extends BaseFragment<WelfareBinding, WelfareViewModel> implements FragmentKeyDown {

    protected AgentWeb agent;
    /**
     * Lets the first onSupportVisible skip the ad check, so the ad is only considered when the
     * user returns to this page.
     */
    private boolean  isFirst = true;
    private AdHelperInter adHelperInter;
    /**
     * Holds the delayed ad show so onDestroyView can cancel it.
     */
    private final Handler handler = new Handler();


    public static WelfareFragment newInstance() {
        Bundle args = new Bundle();
        WelfareFragment fragment = new WelfareFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_welfare;
    }


    /**
     * Clears the web cache and shows a toast only when agent exists.
     */
    private void toCleanWebCache() {
        if (agent != null) {
            agent.clearWebCache();
            Toast.makeText(getActivity(), "已清理缓存", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void initData() {
        viewModel.setTitleText("福利");
        viewModel.setRightTextVisible(View.VISIBLE);
        viewModel.setRightText("账户流水");
        viewModel.setLeftVisible(View.GONE);
        agent = AgentWeb.with(this)
                .setAgentWebParent(binding.llWeb, new LinearLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT))
                .useDefaultIndicator()
                .createAgentWeb()
                .ready()
                .go("https://bing.com/welfare");
        if (agent != null) {
            // Exposes AndroidInterface to page scripts as window.androidtoJs.
            agent.getJsInterfaceHolder().addJavaObject("androidtoJs", new AndroidInterface(agent, getActivity()));
        }
        // GDT is the only provider in the weight map, so every interstitial request goes to it.
        LinkedHashMap weightMap = MapsKt.linkedMapOf(TuplesKt.to(AdProviderType.GDT.getType(), 1));
        adHelperInter = new AdHelperInter(requireActivity(), "ad_inter", weightMap, null);
    }

    @Override
    public int initVariableId() {
        return 2;
    }

    @Override
    public void initViewObservable() {
        viewModel.refreshEvent.observe(this, unused -> {
            agent.getJsAccessEntrace().quickCallJs("window.operableEvent.fetchData");
        });
    }

    @Override
    public void onDestroyView() {
        // Tears down the web view, drops any pending ad show and destroys the ad helper, all
        // before the base class destroys the view.
        agent.getWebLifeCycle().onDestroy();
        handler.removeCallbacksAndMessages(null);
        adHelperInter.destroy();
        super.onDestroyView();
    }

    @Override
    public boolean onFragmentKeyDown(int keyCode, KeyEvent event) {
        // AgentWeb may consume keys such as back for its own page history. The return value tells
        // the caller whether the key was handled.
        return agent.handleKeyEvent(keyCode, event);
    }

    @Override
    public void onPause() {
        agent.getWebLifeCycle().onPause();
        super.onPause();
    }


    @Override
    public void onResume() {
        agent.getWebLifeCycle().onResume();
        super.onResume();
    }

    @Override
    protected boolean isStatusBarHeight() {
        return true;
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // This refresh is posted on every visibility, including the first.
        RxBus.get().postRxEvent("event_refresh_welfare");
        if (isFirst) {
            isFirst = false;
        } else {
            // getTimeSpan in DAY units counts whole days, so the check passes once at least 24
            // hours separate the saved time and now. For example, 20 hours gives 0 and skips,
            // while 30 hours gives 1 and shows. The new time is saved before loading.
            final Date date = new Date();
            // show the interstitial at most once per day
            if (TimeUtils.getTimeSpan(UserManager.getInstance().getOnceDay(), TimeUtils.date2String(date), TimeConstants.DAY) != 0) {
                UserManager.getInstance().saveOnceDay(TimeUtils.date2String(date));
                adHelperInter.load();
                // The show runs two seconds after load is requested, and onDestroyView removes it
                // if it is still pending.
                handler.postDelayed(() -> adHelperInter.show(), 2000);
            }

        }

    }

}
