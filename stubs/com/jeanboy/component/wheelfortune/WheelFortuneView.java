/* Stand-in for the lucky wheel: toRunning(index) lands on that item, hands it to onRemove and takes it off. */
package com.jeanboy.component.wheelfortune;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class WheelFortuneView extends TextView {
    public interface d {
        void onRemove(com.jeanboy.component.wheelfortune.d removeData);

        void onJoinClick();

        void onCountChange(int availableCount);
    }

    private final List<com.jeanboy.component.wheelfortune.d> items = new ArrayList<>();
    private d listener;

    public WheelFortuneView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> listener.onJoinClick());
    }

    public void setListener(d listener) {
        this.listener = listener;
    }

    public void setData(List<com.jeanboy.component.wheelfortune.d> data) {
        items.clear();
        items.addAll(data);
        StringBuilder slots = new StringBuilder();
        for (com.jeanboy.component.wheelfortune.d item : items) {
            slots.append(item.getCoin()).append("金币\n");
        }
        setText(slots);
    }

    public void toRunning(int index) {
        com.jeanboy.component.wheelfortune.d landed = items.remove(index);
        setData(new ArrayList<>(items));
        listener.onRemove(landed);
        listener.onCountChange(items.size());
    }
}
