package unnamed;

import android.view.View;

import com.jeanboy.component.wheelfortune.WheelFortuneView;

public class bl0 extends TitleBinding {
    public WheelFortuneView b;

    public bl0(View root) {
        super(root);
    }
}
