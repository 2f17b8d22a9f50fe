/*
 * Keeps the login flag, the user name and a saved day string in the private "user" preferences
 * file, which NewUserManager also reads through the static preferences(). The singleton has no
 * fields, so every read goes straight to that file. loginOK opens MainActivity and closes the
 * calling screen, while logout only closes it.
 */
package com.calderia.kekedou;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.calderia.kekedou.entity.UserEntity;
import com.calderia.kekedou.ui.activity.MainActivity;

import l.x.d.base.BaseApplication;

public class UserManager {
    private static final UserManager INSTANCE = new UserManager();

    public static UserManager getInstance() {
        return INSTANCE;
    }

    public static SharedPreferences preferences() {
        return BaseApplication.getInstance().getSharedPreferences("user", Context.MODE_PRIVATE);
    }

    public boolean isLogin() {
        return preferences().getBoolean("login", false);
    }

    /**
     * apply writes in the background but updates the in-memory values at once, so isLogin reads
     * true straight after this call.
     */
    public void loginOK(Activity activity) {
        preferences().edit().putBoolean("login", true).apply();
        activity.startActivity(new Intent(activity, MainActivity.class));
        activity.finish();
    }

    public void logout(Activity activity) {
        // Removing the key, rather than storing false, lets isLogin fall back to its false
        // default.
        preferences().edit().remove("login").apply();
        activity.finish();
    }

    public void saveUser(UserEntity user) {
        preferences().edit().putString("user_name", user.getUserName()).apply();
    }

    public String getUserName() {
        return preferences().getString("user_name", "");
    }

    /**
     * Returns an empty string until saveOnceDay has stored a value.
     */
    public String getOnceDay() {
        return preferences().getString("once_day", "");
    }

    public void saveOnceDay(String date) {
        preferences().edit().putString("once_day", date).apply();
    }
}
