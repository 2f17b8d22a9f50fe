/*
 * Title bar model for the fortune wheel: wheel/list fills wheelItems from a JSON array, and
 * addRewardCoin posts the coin as a form field to coin/add.
 */
package com.calderia.kekedou.ui.modelview;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.calderia.kekedou.entity.WalletEntity;
import com.jeanboy.component.wheelfortune.d;

import java.util.Arrays;
import java.util.List;

import unnamed.AppRepository;

public class WheelFortuneViewModel extends TitleBarViewModel {
    public final MutableLiveData<List<d>> wheelItems = new MutableLiveData<>();
    private final AppRepository repository;

    public WheelFortuneViewModel(Application application, AppRepository repository) {
        super(application);
        this.repository = repository;
    }

    public void getWheelFortune() {
        // Arrays.asList wraps the parsed array in a fixed-size list, so observers must not add or
        // remove items.
        repository.post("wheel/list", AppRepository.form(), d[].class, items -> wheelItems.setValue(Arrays.asList(items)));
    }

    public void addRewardCoin(String id, String coin, boolean extra) {
        repository.post("coin/add", AppRepository.form("coin", coin), WalletEntity.class, wallet -> {
        });
    }
}
