/* Stand-in for data binding's runtime: sets each public view field to the view whose id has its name. */
package androidx.databinding;

import android.view.View;

import androidx.lifecycle.LifecycleOwner;

import java.lang.reflect.Field;

public class ViewDataBinding {
    private final View root;
    protected LifecycleOwner lifecycleOwner;

    public ViewDataBinding(View root) {
        this.root = root;
        for (Field field : getClass().getFields()) {
            int id = root.getResources().getIdentifier(field.getName(), "id", root.getContext().getPackageName());
            try {
                if (id != 0) field.set(this, root.findViewById(id));
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    public View getRoot() {
        return root;
    }

    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner;
    }

    public boolean setVariable(int variableId, Object value) {
        // Binds nothing and always returns false; generated bindings set a known variable and
        // return true.
        return false;
    }
}
