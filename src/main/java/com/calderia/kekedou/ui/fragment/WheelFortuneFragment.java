/*
 * Shows a fortune wheel. Data requested on load reaches the view through the wheelItems observer.
 * A join click spins to a randomly chosen item whose getSelf is true, and a removed item's coin is
 * credited through the view model with a toast.
 */
package com.calderia.kekedou.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import cn.hutool.core.util.RandomUtil;

import com.jeanboy.component.wheelfortune.WheelFortuneView;
import com.jeanboy.component.wheelfortune.d;
import com.calderia.kekedou.R;
import com.calderia.kekedou.ui.modelview.WheelFortuneViewModel;

import java.util.ArrayList;
import java.util.Set;

import l.x.d.base.BaseApplication;
import l.x.d.base.BaseFragment;

import unnamed.AppViewModelFactory;
import unnamed.ToastUtils;
import unnamed.WheelFortuneBinding;

public class WheelFortuneFragment extends BaseFragment<WheelFortuneBinding, WheelFortuneViewModel> {

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_wheel_fortune;
    }



    @Override
    public void initData() {
        viewModel.getWheelFortune();
        viewModel.setTitleText("幸运大转盘");
        binding.wheelView.setListener(new WheelFortuneView.d() {
            @Override
            public void onRemove(@NonNull d removeData) {
                ToastUtils.showShort("领取成功");
                // The removed item's coin is passed to addRewardCoin as a string.
                viewModel.addRewardCoin("",removeData.getCoin()+"",false);
            }

            @Override
            public void onJoinClick() {
                // Rebuilds the candidate list on each click from wheelItems' current value, which
                // must already be loaded. For example, getSelf flags [false, true, true] give [1,
                // 2], and the spin then goes to 1 or 2.
                selectedIndices = new ArrayList<>();
                for (int i = 0; i < viewModel.wheelItems.getValue().size(); i++) {
                    if (viewModel.wheelItems.getValue().get(i).getSelf()) {
                        selectedIndices.add(i);
                    }
                }
                // With no candidate, the click does nothing and the wheel doesn't spin.
                if (selectedIndices.isEmpty()) return;
                // Picks one index at random.
                Set<Integer> integerSet = RandomUtil.randomEleSet(selectedIndices,1);
                // The set's hashCode is used as the index; for a single Integer that equals the value.
                binding.wheelView.toRunning(integerSet.hashCode());
            }


            // Count changes are ignored.
            @Override
            public void onCountChange(int availableCount) {

            }


        });
    }

    @Override
    public int initVariableId() {
        return 2;
    }

    @Override
    public void initViewObservable() {
        // Every new item list replaces the wheel's data.
        viewModel.wheelItems.observe(this,list ->{
            binding.wheelView.setData(list);
        } );
    }

    @Override
    public WheelFortuneViewModel initViewModel() {
        //使用自定义的ViewModelFactory来创建ViewModel
        AppViewModelFactory factory = AppViewModelFactory.getInstance(BaseApplication.getInstance());
        return new ViewModelProvider(this, factory).get(WheelFortuneViewModel.class);
    }

    @Override
    protected boolean isStatusBarHeight() {
        return true;
    }

    /**
     * Candidate indices from the latest join click, replaced rather than appended each time.
     */
    private ArrayList<Integer> selectedIndices;

}
