/*
 * Holds the title bar's texts and visibilities for TitleBinding to observe. The right text starts
 * hidden and the back control shown. The texts have no starting value, so their observers run only
 * once a text is set. Every setter uses setValue, so it must run on the main thread.
 */
package com.calderia.kekedou.ui.modelview;

import android.app.Application;
import android.view.View;

import androidx.lifecycle.MutableLiveData;

import l.x.d.base.BaseViewModel;

public class TitleBarViewModel extends BaseViewModel {
    public final MutableLiveData<String> titleText = new MutableLiveData<>(), rightText = new MutableLiveData<>();
    public final MutableLiveData<Integer> rightTextVisible = new MutableLiveData<>(View.GONE), leftVisible = new MutableLiveData<>(View.VISIBLE);

    public TitleBarViewModel(Application application) {
        super(application);
    }

    public void setTitleText(String text) {
        titleText.setValue(text);
    }

    public void setRightText(String text) {
        rightText.setValue(text);
    }

    public void setRightTextVisible(int visibility) {
        rightTextVisible.setValue(visibility);
    }

    public void setLeftVisible(int visibility) {
        leftVisible.setValue(visibility);
    }
}
