/*
 * Opens the app store page for this app's own package through a market-scheme view intent.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class MarketUtils {
    public static class Companion {
        public static void startMarket(Activity activity) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
        }
    }
}
