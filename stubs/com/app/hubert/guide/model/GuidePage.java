/* Stand-in for the newbie guide's page. */
package com.app.hubert.guide.model;

import android.view.View;
import android.view.animation.Animation;

public class GuidePage {
    public View highLight;
    public boolean everywhereCancelable = true;
    public int layoutRes;
    public int[] clickIds;
    public Animation enterAnimation;
    public Animation exitAnimation;

    public static GuidePage newInstance() {
        return new GuidePage();
    }

    public GuidePage addHighLight(View view) {
        // Keeps only the last view, where the library collects every highlight added.
        highLight = view;
        return this;
    }

    public GuidePage setEverywhereCancelable(boolean cancelable) {
        everywhereCancelable = cancelable;
        return this;
    }

    public GuidePage setLayoutRes(int layoutRes, int... clickIds) {
        this.layoutRes = layoutRes;
        this.clickIds = clickIds;
        return this;
    }

    public GuidePage setEnterAnimation(Animation animation) {
        enterAnimation = animation;
        return this;
    }

    public GuidePage setExitAnimation(Animation animation) {
        exitAnimation = animation;
        return this;
    }
}
