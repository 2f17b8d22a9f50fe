/*
 * Drives phone binding in two server calls: sms/send asks for a code, and phone/bind checks the
 * phone and code together. Each success is reported through an event that carries no value. A
 * rejected check never reaches the callbacks, so the screen sees only the toast.
 */
package com.calderia.kekedou.ui.modelview;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.calderia.kekedou.UserManager;
import com.calderia.kekedou.entity.UserEntity;

import l.x.d.base.BaseViewModel;

import unnamed.AppRepository;

public class BindPhoneViewModel extends BaseViewModel {
    public final MutableLiveData<Void> bindSuccessEvent = new MutableLiveData<>();
    public final MutableLiveData<Void> codeSentEvent = new MutableLiveData<>();
    private final AppRepository repository;

    public BindPhoneViewModel(Application application, AppRepository repository) {
        super(application);
        this.repository = repository;
    }

    public void getCode(String phone) {
        repository.post("sms/send", AppRepository.form("phone", phone), Object.class, unused -> codeSentEvent.setValue(null));
    }

    public void bindPhone(String phone, String code) {
        // The user is saved before the event fires, so an observer of bindSuccessEvent can already
        // read the new name.
        repository.post("phone/bind", AppRepository.form("phone", phone, "code", code), UserEntity.class, user -> {
            UserManager.getInstance().saveUser(user);
            bindSuccessEvent.setValue(null);
        });
    }
}
