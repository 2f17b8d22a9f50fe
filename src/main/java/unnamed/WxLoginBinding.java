/*
 * Login screen binding: the consent checkbox and the login button.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import androidx.databinding.ViewDataBinding;

public class WxLoginBinding extends ViewDataBinding {
    public CheckBox cbAgree;
    public Button btnWxLogin;

    public WxLoginBinding(View root) {
        super(root);
    }
}
