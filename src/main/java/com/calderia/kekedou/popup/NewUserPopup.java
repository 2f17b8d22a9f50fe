/*
 * Welcome popup whose message replaces the coin line with fixed text.
 */
package com.calderia.kekedou.popup;

import android.content.Context;

public class NewUserPopup extends CommonPopup {
    public NewUserPopup(Context context) {
        super(context, "欢迎来到可可豆", "去钱包看看", "");
        this.text = "完成任务赚金币，金币可提现到微信";
    }
}
