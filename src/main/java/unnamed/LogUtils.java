/*
 * Debug logging under the fixed tag "kekedou".
 */
package unnamed;

import android.util.Log;

public class LogUtils {
    public static void d(String message) {
        Log.d("kekedou", message);
    }
}
