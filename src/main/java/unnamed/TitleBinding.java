/*
 * Title bar binding shared by several screens: a back control, the title and a right-hand text.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.calderia.kekedou.ui.modelview.TitleBarViewModel;

public class TitleBinding extends ViewDataBinding {
    public TextView tvBack;
    public TextView tvTitle;
    public TextView tvRight;

    public TitleBinding(View root) {
        super(root);
        // The view's context must be an Activity, because back taps call its onBackPressed.
        tvBack.setOnClickListener(v -> ((Activity) v.getContext()).onBackPressed());
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // The observers follow the lifecycle owner, so the texts and visibilities update while it
        // is active. Visibility values go straight to setVisibility.
        TitleBarViewModel viewModel = (TitleBarViewModel) value;
        viewModel.titleText.observe(lifecycleOwner, tvTitle::setText);
        viewModel.rightText.observe(lifecycleOwner, tvRight::setText);
        viewModel.rightTextVisible.observe(lifecycleOwner, tvRight::setVisibility);
        viewModel.leftVisible.observe(lifecycleOwner, tvBack::setVisibility);
        return true;
    }
}
