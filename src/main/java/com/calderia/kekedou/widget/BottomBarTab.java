/*
 * Text tab with its icon drawn above the title, recolored when selected.
 */
package com.calderia.kekedou.widget;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

public class BottomBarTab extends TextView {

    public BottomBarTab(Context context, int iconRes, String title) {
        super(context);
        setText(title);
        setGravity(Gravity.CENTER);
        setCompoundDrawablesWithIntrinsicBounds(0, iconRes, 0, 0);
        // Goes through the override below, so the unselected text color applies from the start.
        setSelected(false);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // Both values are opaque ARGB colors.
        setTextColor(selected ? 0xFFFF5722 : 0xFF757575);
    }
}
