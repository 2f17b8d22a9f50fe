/*
 * Turns the RxBus event named by EVENT_REFRESH into refreshEvent.
 */
package com.calderia.kekedou.ui.modelview;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import unnamed.RxBus;

public class WelfareViewModel extends TitleBarViewModel {
    private static final String EVENT_REFRESH = "event_refresh_welfare";
    public final MutableLiveData<Void> refreshEvent = new MutableLiveData<>();
    /**
     * Kept in a field so that onCleared removes the same instance that was subscribed; a new
     * lambda would not match it.
     */
    private final Runnable refresh = () -> refreshEvent.setValue(null);

    public WelfareViewModel(Application application) {
        super(application);
        RxBus.get().subscribe(EVENT_REFRESH, refresh);
    }

    @Override
    protected void onCleared() {
        RxBus.get().unsubscribe(EVENT_REFRESH, refresh);
    }
}
