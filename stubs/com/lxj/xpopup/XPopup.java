/* Stand-in for XPopup's builder: the dismiss flags, and a custom popup or a confirmation. */
package com.lxj.xpopup;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;

import com.lxj.xpopup.core.CenterPopupView;

public class XPopup {
    public interface OnConfirmListener {
        void onConfirm();
    }

    public interface OnCancelListener {
        void onCancel();
    }

    public static class Builder {
        private final Context context;
        private boolean dismissOnBackPressed = true;
        private boolean dismissOnTouchOutside = true;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder dismissOnBackPressed(boolean dismiss) {
            dismissOnBackPressed = dismiss;
            return this;
        }

        public Builder dismissOnTouchOutside(boolean dismiss) {
            dismissOnTouchOutside = dismiss;
            return this;
        }

        public CenterPopupView asCustom(CenterPopupView popup) {
            popup.dismissOnBackPressed = dismissOnBackPressed;
            popup.dismissOnTouchOutside = dismissOnTouchOutside;
            return popup;
        }

        public CenterPopupView asConfirm(CharSequence title, CharSequence content, CharSequence cancelText, CharSequence confirmText,
                                         OnConfirmListener confirmListener, OnCancelListener cancelListener, boolean isHideCancel) {
            return asCustom(new CenterPopupView(context) {
                @Override
                protected int getImplLayoutId() {
                    return 0;
                }

                @Override
                protected Dialog createDialog() {
                    // A platform AlertDialog stands in for the library's styled confirm popup.
                    AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(title).setMessage(content)
                            .setPositiveButton(confirmText, (dialog, which) -> {
                                if (confirmListener != null) confirmListener.onConfirm();
                            });
                    if (!isHideCancel) builder.setNegativeButton(cancelText, (dialog, which) -> {
                        if (cancelListener != null) cancelListener.onCancel();
                    });
                    return builder.create();
                }
            });
        }
    }
}
