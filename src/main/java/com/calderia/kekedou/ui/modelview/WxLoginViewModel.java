/*
 * Login screen model; its constructor has the two-argument shape that AppViewModelFactory looks
 * up.
 */
package com.calderia.kekedou.ui.modelview;

import android.app.Application;

import l.x.d.base.BaseViewModel;

import unnamed.AppRepository;

public class WxLoginViewModel extends BaseViewModel {
    public WxLoginViewModel(Application application, AppRepository repository) {
        super(application);
    }
}
