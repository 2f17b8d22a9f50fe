/* Stand-in for TogetherAd's interstitial (ad service, not rebuilt): shows no ad. */
package com.ifmvo.togetherad.core.helper;

import android.app.Activity;

import java.util.Map;

public class AdHelperInter {
    public AdHelperInter(Activity activity, String alias, Map<String, Integer> weights, Object listener) {
    }

    /**
     * Loads nothing and never calls the listener.
     */
    public void load() {
    }

    public void show() {
    }

    public void destroy() {
    }
}
