/*
 * Binding for the main screen, exposing its bottom tab bar.
 */
package unnamed;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.calderia.kekedou.widget.BottomBar;

public class MainBinding extends ViewDataBinding {
    public BottomBar bottomBar;

    public MainBinding(View root) {
        super(root);
    }
}
