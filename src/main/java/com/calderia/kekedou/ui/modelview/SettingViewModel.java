/*
 * Title bar model for settings, with an event that carries no value and fires when logout is
 * tapped.
 */
package com.calderia.kekedou.ui.modelview;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

public class SettingViewModel extends TitleBarViewModel {
    public final MutableLiveData<Void> logoutClickEvent = new MutableLiveData<>();

    public SettingViewModel(Application application) {
        super(application);
    }
}
