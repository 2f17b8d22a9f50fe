/*
 * Shows a web page under the title bar. The title and address come from the "title" and "h5url"
 * arguments, and AgentWeb fills llWeb with a full-size web view and its default loading indicator.
 */
package com.calderia.kekedou.ui.fragment;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.calderia.kekedou.R;
import com.calderia.kekedou.ui.modelview.TitleBarViewModel;
import com.just.agentweb.AgentWeb;

import l.x.d.base.BaseFragment;

import unnamed.WelfareBinding;

public class H5Fragment extends BaseFragment<WelfareBinding, TitleBarViewModel> {
    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_welfare;
    }

    @Override
    public void initData() {
        // requireArguments throws IllegalStateException if the fragment was created without
        // arguments.
        viewModel.setTitleText(requireArguments().getString("title"));
        AgentWeb.with(this)
                .setAgentWebParent(binding.llWeb, new LinearLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT))
                .useDefaultIndicator()
                .createAgentWeb()
                .ready()
                .go(requireArguments().getString("h5url"));
    }
}
