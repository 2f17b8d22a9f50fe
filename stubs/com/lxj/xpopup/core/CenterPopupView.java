/* Stand-in for XPopup's popup base: the subclass's layout in a dialog that keeps to the builder's flags. */
package com.lxj.xpopup.core;

import android.app.Dialog;
import android.content.Context;
import android.widget.FrameLayout;

public abstract class CenterPopupView extends FrameLayout {
    public boolean dismissOnBackPressed = true;
    public boolean dismissOnTouchOutside = true;
    private Dialog dialog;

    public CenterPopupView(Context context) {
        super(context);
    }

    protected abstract int getImplLayoutId();

    protected void onCreate() {
    }

    protected Dialog createDialog() {
        inflate(getContext(), getImplLayoutId(), this);
        onCreate();
        Dialog dialog = new Dialog(getContext(), android.R.style.Theme_Material_Light_Dialog_NoActionBar);
        dialog.setContentView(this);
        return dialog;
    }

    public CenterPopupView show() {
        if (dialog == null) dialog = createDialog();
        dialog.setCancelable(dismissOnBackPressed);
        dialog.setCanceledOnTouchOutside(dismissOnTouchOutside);
        dialog.show();
        return this;
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
