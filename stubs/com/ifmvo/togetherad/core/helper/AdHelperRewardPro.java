/* Stand-in for TogetherAd's reward ad (ad service, not rebuilt): shows no ad and reports itself closed. */
package com.ifmvo.togetherad.core.helper;

import android.app.Activity;

import com.ifmvo.togetherad.core.listener.RewardSimpleListener;

public final class AdHelperRewardPro {
    public static final AdHelperRewardPro INSTANCE = new AdHelperRewardPro();

    public void show(Activity activity, String alias, RewardSimpleListener listener) {
        // Closes at once, with no ad and no reward callback.
        listener.onAdClose("stand-in");
    }
}
