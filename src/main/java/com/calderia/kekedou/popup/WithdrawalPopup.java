/*
 * Takes the text first, then the title and button, and reorders them for CommonPopup.
 */
package com.calderia.kekedou.popup;

import android.content.Context;

public class WithdrawalPopup extends CommonPopup {
    public WithdrawalPopup(Context context, String text, String title, String btnText) {
        super(context, title, btnText, "");
        this.text = text;
    }
}
