/*
 * Binds the wallet tab to RedBagViewModel: taps become view model events, the balance text follows
 * balance, and the task rows are rebuilt on each taskList change.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.calderia.kekedou.R;
import com.calderia.kekedou.entity.HighTaskEntity;
import com.calderia.kekedou.ui.modelview.RedBagViewModel;
import com.calderia.kekedou.ui.modelview.TaskItemViewModel;

public class RedBagBinding extends ViewDataBinding {
    public ScrollView scrollView;
    public Button btnSign;
    public TextView tvBalance;
    public LinearLayout llTasks;

    public RedBagBinding(View root) {
        super(root);
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // value must be a RedBagViewModel, and the view fields must already be set.
        RedBagViewModel viewModel = (RedBagViewModel) value;
        btnSign.setOnClickListener(v -> viewModel.signClickEvent.setValue(null));
        tvBalance.setOnClickListener(v -> viewModel.balanceClickEvent.setValue(null));
        viewModel.balance.observe(lifecycleOwner, tvBalance::setText);
        viewModel.taskList.observe(lifecycleOwner, list -> {
            // Rows come from viewModel.items, not from the emitted list. Each row looks up its
            // state label by taskStatus, which must be a valid index into the task_state array.
            String[] states = getRoot().getResources().getStringArray(R.array.task_state);
            llTasks.removeAllViews();
            for (TaskItemViewModel item : viewModel.items) {
                HighTaskEntity task = item.entity.get();
                TextView row = new TextView(getRoot().getContext());
                // A task titled "浏览首页" worth 50 coins with status 0 shows as "浏览首页  +50金币  去完成".
                row.setText(task.getTitle() + "  +" + task.getCoin() + "金币  " + states[task.getTaskStatus()]);
                // Padding is in pixels on all four sides.
                row.setPadding(32, 32, 32, 32);
                row.setOnClickListener(v -> viewModel.itemClickEvent.setValue(item));
                llTasks.addView(row);
            }
        });
        return true;
    }
}
