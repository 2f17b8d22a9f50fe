/* Stand-in for the MVVM and fragment-switching base: binds the view model to the layout, then runs initData(). */
package l.x.d.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import java.lang.reflect.ParameterizedType;

public abstract class BaseActivity<V extends ViewDataBinding, VM extends BaseViewModel> extends FragmentActivity {
    protected V binding;
    protected VM viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getAppManager().activities.add(this);
        View root = getLayoutInflater().inflate(initContentView(savedInstanceState), null);
        root.setFitsSystemWindows(isStatusBarHeight());
        setContentView(root);
        binding = bind(this, root);
        viewModel = initViewModel();
        if (viewModel == null) viewModel = new ViewModelProvider(this).get(typeArgument(this, 1));
        binding.setLifecycleOwner(this);
        binding.setVariable(initVariableId(), viewModel);
        initData();
        initViewObservable();
    }

    @Override
    protected void onDestroy() {
        AppManager.getAppManager().activities.remove(this);
        super.onDestroy();
    }

    @SuppressWarnings("unchecked")
    static <T> Class<T> typeArgument(Object owner, int index) {
        Class<?> type = owner.getClass();
        while (!(type.getGenericSuperclass() instanceof ParameterizedType)) type = type.getSuperclass();
        return (Class<T>) ((ParameterizedType) type.getGenericSuperclass()).getActualTypeArguments()[index];
    }

    static <V> V bind(Object owner, View root) {
        try {
            return BaseActivity.<V>typeArgument(owner, 0).getConstructor(View.class).newInstance(root);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public abstract int initContentView(Bundle savedInstanceState);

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

    protected boolean isStatusBarHeight() {
        return true;
    }

    public void startActivity(Class<?> activity) {
        startActivity(new Intent(this, activity));
    }

    public <T extends Fragment> T findFragment(Class<T> fragmentClass) {
        return fragmentClass.cast(getSupportFragmentManager().findFragmentByTag(fragmentClass.getName()));
    }

    public void loadMultipleRootFragment(int containerId, int showPosition, Fragment... fragments) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            transaction.add(containerId, fragments[i], fragments[i].getClass().getName());
            if (i != showPosition) transaction.hide(fragments[i]);
        }
        transaction.commit();
    }

    public void showHideFragment(Fragment showFragment, Fragment hideFragment) {
        getSupportFragmentManager().beginTransaction().show(showFragment).hide(hideFragment).commit();
    }

    @Override
    public void onBackPressed() {
        onBackPressedSupport();
    }

    public void onBackPressedSupport() {
        finish();
    }
}
