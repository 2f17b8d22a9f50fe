/*
 * Short toast shown through the application context. It must be called on a thread with a looper,
 * such as the main thread.
 */
package unnamed;

import android.widget.Toast;

import l.x.d.base.BaseApplication;

public class ToastUtils {
    public static void showShort(CharSequence text) {
        Toast.makeText(BaseApplication.getInstance(), text, Toast.LENGTH_SHORT).show();
    }
}
