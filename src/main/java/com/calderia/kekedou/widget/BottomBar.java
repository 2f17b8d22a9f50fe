/*
 * Horizontal tab bar whose children are BottomBarTab views, each taking an equal share of the
 * width. Tabs are indexed in the order they are added, and only the current one is selected.
 */
package com.calderia.kekedou.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A tap or setCurrentItem moves the selection first, then tells the listener.
 */
public class BottomBar extends LinearLayout {
    private OnTabSelectedListener listener;
    /**
     * Starts at 0, so the first tab added begins selected.
     */
    private int currentPosition = 0;

    public BottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public BottomBar addItem(BottomBarTab tab) {
        // The index is captured before addView, so the first tab gets 0 and the next gets 1.
        int position = getChildCount();
        tab.setOnClickListener(v -> setCurrentItem(position));
        tab.setSelected(position == currentPosition);
        addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return this;
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * The listener must be set before any tap. Tapping the current tab calls only onTabReselected.
     * Moving from 0 to 2 deselects tab 0, selects tab 2, then calls onTabSelected(2, 0) followed
     * by onTabUnselected(0).
     */
    public void setCurrentItem(int position) {
        if (position == currentPosition) {
            listener.onTabReselected(position);
            return;
        }
        int prePosition = currentPosition;
        currentPosition = position;
        getChildAt(prePosition).setSelected(false);
        getChildAt(position).setSelected(true);
        listener.onTabSelected(position, prePosition);
        listener.onTabUnselected(prePosition);
    }

    public interface OnTabSelectedListener {
        void onTabSelected(int position, int prePosition);

        void onTabUnselected(int position);

        void onTabReselected(int position);
    }
}
