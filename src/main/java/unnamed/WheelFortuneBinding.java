/*
 * Title bar binding plus the fortune wheel view.
 */
package unnamed;

import android.view.View;

import com.jeanboy.component.wheelfortune.WheelFortuneView;

public class WheelFortuneBinding extends TitleBinding {
    public WheelFortuneView wheelView;

    public WheelFortuneBinding(View root) {
        super(root);
    }
}
