/*
 * Wires the bind-phone buttons to BindPhoneViewModel.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.databinding.ViewDataBinding;

import com.calderia.kekedou.ui.modelview.BindPhoneViewModel;

public class BindPhoneBinding extends ViewDataBinding {
    public EditText etPhone;
    public EditText etCode;
    public Button btnGetCode;
    public Button btnBind;

    public BindPhoneBinding(View root) {
        super(root);
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // variableId is ignored, and value must be a BindPhoneViewModel. The view fields must be
        // set before this call.
        BindPhoneViewModel viewModel = (BindPhoneViewModel) value;
        // The text is read at click time, so the latest input is sent.
        btnGetCode.setOnClickListener(v -> viewModel.getCode(etPhone.getText().toString()));
        btnBind.setOnClickListener(v -> viewModel.bindPhone(etPhone.getText().toString(), etCode.getText().toString()));
        return true;
    }
}
