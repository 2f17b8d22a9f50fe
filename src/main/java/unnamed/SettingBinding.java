/*
 * Adds the logout row to the title bar binding.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.calderia.kekedou.ui.modelview.SettingViewModel;

public class SettingBinding extends TitleBinding {
    public TextView tvLogout;

    public SettingBinding(View root) {
        super(root);
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // value must be a SettingViewModel. The super call then wires the title bar from the same
        // model.
        tvLogout.setOnClickListener(v -> ((SettingViewModel) value).logoutClickEvent.setValue(null));
        return super.setVariable(variableId, value);
    }
}
