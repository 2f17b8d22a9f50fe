/* Stand-in for the newbie guide's page. */
package com.app.hubert.guide.model;

import android.view.View;
import android.view.animation.Animation;

public class a {
    public View highLight;
    public boolean everywhereCancelable = true;
    public int layoutRes;
    public int[] clickIds;
    public Animation enterAnimation;
    public Animation exitAnimation;

    public static a newInstance() {
        return new a();
    }

    public a addHighLight(View view) {
        highLight = view;
        return this;
    }

    public a setEverywhereCancelable(boolean cancelable) {
        everywhereCancelable = cancelable;
        return this;
    }

    public a setLayoutRes(int layoutRes, int... clickIds) {
        this.layoutRes = layoutRes;
        this.clickIds = clickIds;
        return this;
    }

    public a setEnterAnimation(Animation animation) {
        enterAnimation = animation;
        return this;
    }

    public a setExitAnimation(Animation animation) {
        exitAnimation = animation;
        return this;
    }
}
