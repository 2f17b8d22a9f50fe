package unnamed;

import android.view.View;
import android.widget.LinearLayout;

public class zk0 extends TitleBinding {
    public LinearLayout a;

    public zk0(View root) {
        super(root);
    }
}
