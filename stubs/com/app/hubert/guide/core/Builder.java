/* Stand-in for the newbie guide: lays the page over the activity and marks the highlighted view; a label shows once. */
package com.app.hubert.guide.core;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.app.hubert.guide.model.GuidePage;

public class Builder {
    private final Activity activity;
    private GuidePage page;
    private String label;
    private boolean alwaysShow;

    public Builder(Activity activity) {
        this.activity = activity;
    }

    public Builder setLabel(String label) {
        this.label = label;
        return this;
    }

    public Builder alwaysShow(boolean alwaysShow) {
        this.alwaysShow = alwaysShow;
        return this;
    }

    public Builder addGuidePage(GuidePage page) {
        // Replaces the earlier page, so only the last one shows; the library keeps every added
        // page and shows them in turn.
        this.page = page;
        return this;
    }

    public void show() {
        SharedPreferences shown = activity.getSharedPreferences("guide", Activity.MODE_PRIVATE);
        if (!alwaysShow && shown.getBoolean(label, false)) return;
        shown.edit().putBoolean(label, true).apply();
        ViewGroup content = activity.findViewById(android.R.id.content);
        FrameLayout overlay = new FrameLayout(activity);
        overlay.setBackgroundColor(0xB3000000);
        int[] origin = new int[2];
        int[] at = new int[2];
        content.getLocationInWindow(origin);
        page.highLight.getLocationInWindow(at);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(page.highLight.getWidth(), page.highLight.getHeight());
        params.setMargins(at[0] - origin[0], at[1] - origin[1], 0, 0);
        View mark = new View(activity);
        // The highlight is a translucent white box laid over the view, where the library clears a
        // hole in the dark backdrop.
        mark.setBackgroundColor(0x66FFFFFF);
        overlay.addView(mark, params);
        View.inflate(activity, page.layoutRes, overlay);
        View.OnClickListener close = v -> {
            overlay.startAnimation(page.exitAnimation);
            overlay.postDelayed(() -> content.removeView(overlay), page.exitAnimation.getDuration());
        };
        overlay.setOnClickListener(page.everywhereCancelable ? close : null);
        overlay.setClickable(true);
        for (int id : page.clickIds) {
            overlay.findViewById(id).setOnClickListener(close);
        }
        content.addView(overlay, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        overlay.startAnimation(page.enterAnimation);
    }
}
