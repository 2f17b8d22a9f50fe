/* Stand-in for the base's fragment; onSupportVisible() comes each time it becomes visible to the user. */
package l.x.d.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

public abstract class BaseFragment<V extends ViewDataBinding, VM extends BaseViewModel> extends Fragment {
    protected V binding;
    protected VM viewModel;
    protected FragmentActivity _mActivity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(initContentView(inflater, container, savedInstanceState), container, false);
        root.setFitsSystemWindows(isStatusBarHeight());
        binding = BaseActivity.bind(this, root);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        _mActivity = requireActivity();
        viewModel = initViewModel();
        if (viewModel == null) viewModel = new ViewModelProvider(this).get(BaseActivity.typeArgument(this, 1));
        binding.setLifecycleOwner(getViewLifecycleOwner());
        binding.setVariable(initVariableId(), viewModel);
        initData();
        initViewObservable();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden()) onSupportVisible();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (!hidden && isResumed()) onSupportVisible();
    }

    public abstract int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    public int initVariableId() {
        return 0;
    }

    public VM initViewModel() {
        return null;
    }

    public void initData() {
    }

    public void initViewObservable() {
    }

    public void onSupportVisible() {
    }

    protected boolean isStatusBarHeight() {
        return true;
    }

    public void startContainerActivity(String canonicalName) {
        startContainerActivity(canonicalName, null);
    }

    public void startContainerActivity(String canonicalName, Bundle bundle) {
        startActivity(new Intent(getContext(), ContainerActivity.class).putExtra("fragment", canonicalName).putExtra("bundle", bundle));
    }
}
