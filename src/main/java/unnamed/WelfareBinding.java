/*
 * Title bar binding plus the container that the web page fills.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

public class WelfareBinding extends TitleBinding {
    public LinearLayout llWeb;

    public WelfareBinding(View root) {
        super(root);
    }
}
