/*
 * Centered XPopup dialog with a title, a message, one button and a close control. The message
 * defaults to a coin reward line. Subclasses overwrite text after the super constructor, which
 * works because onCreate reads the fields only when the popup is built for showing. Both controls
 * dismiss the popup first, then notify the optional listener.
 */
package com.calderia.kekedou.popup;

import android.content.Context;
import android.widget.Button;
import android.widget.TextView;

import com.calderia.kekedou.R;
import com.lxj.xpopup.core.CenterPopupView;

import unnamed.NewUserPopupListener;

public class CommonPopup extends CenterPopupView {
    private final String title;
    private final String btnText;
    protected String text;
    private NewUserPopupListener listener;

    public CommonPopup(Context context, String title, String btnText, String coinText) {
        super(context);
        this.title = title;
        this.btnText = btnText;
        // For coinText "50" the message reads "+50金币".
        this.text = "+" + coinText + "金币";
    }

    public void setPopupListener(NewUserPopupListener listener) {
        this.listener = listener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_common;
    }

    @Override
    protected void onCreate() {
        ((TextView) findViewById(R.id.popupTitle)).setText(title);
        ((TextView) findViewById(R.id.popupText)).setText(text);
        Button button = findViewById(R.id.popupButton);
        button.setText(btnText);
        button.setOnClickListener(v -> {
            dismiss();
            if (listener != null) listener.onNext();
        });
        findViewById(R.id.popupClose).setOnClickListener(v -> {
            dismiss();
            if (listener != null) listener.onClose();
        });
    }
}
