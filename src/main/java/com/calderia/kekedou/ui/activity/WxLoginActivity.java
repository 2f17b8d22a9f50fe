/*
 * Login screen that starts WeChat authorization when its button is tapped. The request is sent
 * only if the agreement box is checked and the WeChat app is installed.
 */
package com.calderia.kekedou.ui.activity;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.calderia.kekedou.R;
import com.calderia.kekedou.ui.modelview.WxLoginViewModel;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.UUID;

import l.x.d.base.BaseActivity;

import unnamed.AppViewModelFactory;
import unnamed.LogUtils;
import unnamed.ToastUtils;
import unnamed.WxLoginBinding;

public class WxLoginActivity extends BaseActivity<WxLoginBinding, WxLoginViewModel> {
    private IWXAPI api; //微信登入api
    /**
     * Creates the WeChat API client and registers the app id with it before the click handler can
     * use it.
     */
    @Override
    public void initData() {
        //通过WXAPIFactory工厂，获取IWXAPI的实例
        api =WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        //将该app注册到微信
        api.registerApp("YOUR_WECHAT_APP_ID");

        binding.btnWxLogin.setOnClickListener(view -> {
            // Checks run in order, agreement first and then whether WeChat is installed; each
            // failure shows a toast and sends nothing.
            if(!binding.cbAgree.isChecked()) {
                ToastUtils.showShort(getString(R.string.ok_privacy));
                return;
            }
            if (!api.isWXAppInstalled()) {
                ToastUtils.showShort("您还未安装微信客户端！");
                return;
            }
            SendAuth.Req req = new SendAuth.Req();
            // Asks for the user-info scope; state is a fresh random UUID on every tap.
            req.scope = "snsapi_userinfo";
            req.state = UUID.randomUUID().toString();
            api.sendReq(req);
            LogUtils.d("微信登入");
        });

    }

    @Override
    public WxLoginViewModel initViewModel() {
        AppViewModelFactory factory = AppViewModelFactory.getInstance(this.getApplication());
        return new ViewModelProvider(this, factory).get(WxLoginViewModel.class);
    }

    /**
     * Empty, since this screen observes no view model events.
     */
    @Override
    public void initViewObservable() {
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_login_wx;
    }

    @Override
    public int initVariableId() {
        return 2;
    }
}
