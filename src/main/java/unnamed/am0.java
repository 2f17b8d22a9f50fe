package unnamed;

import android.view.KeyEvent;

public interface am0 {
    boolean onFragmentKeyDown(int keyCode, KeyEvent event);
}
