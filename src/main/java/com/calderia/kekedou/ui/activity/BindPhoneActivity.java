/*
 * Screen for binding a phone number that reacts to two view model events. A code-sent event starts
 * a 60-second countdown on the get-code button, and binding success triggers the user manager's
 * login step. The timer is built in initData before any event can arrive, and it is cancelled on
 * destroy.
 */
package com.calderia.kekedou.ui.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;

import androidx.lifecycle.ViewModelProvider;

import com.calderia.kekedou.R;
import com.calderia.kekedou.UserManager;
import com.calderia.kekedou.ui.modelview.BindPhoneViewModel;

import l.x.d.base.BaseActivity;

import unnamed.AppViewModelFactory;
import unnamed.BindPhoneBinding;

public class BindPhoneActivity extends BaseActivity<BindPhoneBinding, BindPhoneViewModel> {

    private CodeCountDownTimer countDownTimer;

    @Override
    public void initData() {
        // 60,000 ms in total with a tick every 1,000 ms, so the button label counts down from
        // about 60 seconds.
        countDownTimer = new CodeCountDownTimer(60 * 1000, 1000);
    }

    @Override
    public void initViewObservable() {
        // 绑定手机号成功事件
        viewModel.bindSuccessEvent.observe(this, unused -> {
            // Defers loginOK by 100 ms on the current thread's looper instead of calling it inside
            // the observer.
            new Handler().postDelayed(() -> UserManager.getInstance().loginOK(BindPhoneActivity.this), 100);
        });

        // 验证码发送成功
        viewModel.codeSentEvent.observe(this, unused -> {
            countDownTimer.start();
        });
    }

    @Override
    protected void onDestroy() {
        // Cancels before super so that no tick or finish callback updates the button once the
        // screen is being destroyed.
        countDownTimer.cancel();
        super.onDestroy();
    }

    @Override
    public BindPhoneViewModel initViewModel() {
        AppViewModelFactory factory = AppViewModelFactory.getInstance(this.getApplication());
        return new ViewModelProvider(this, factory).get(BindPhoneViewModel.class);
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_bind_phone;
    }

    @Override
    public int initVariableId() {
        return 2;
    }

    private class CodeCountDownTimer extends CountDownTimer {

        /**
         * @param millisInFuture    The number of millis in the future from the call
         *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
         *                          is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        public CodeCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            binding.btnGetCode.setText("获取验证码");
            binding.btnGetCode.setEnabled(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            binding.btnGetCode.setEnabled(false);
            // Integer division truncates, so 59,400 ms left shows as 59.
            binding.btnGetCode.setText("重新获取(" + millisUntilFinished / 1000 + ")");
        }
    }
}
