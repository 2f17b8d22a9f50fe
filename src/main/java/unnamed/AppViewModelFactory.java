/*
 * Builds view models by reflection, giving each one the application and the shared AppRepository.
 */
package unnamed;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public class AppViewModelFactory extends ViewModelProvider.NewInstanceFactory {
    private static AppViewModelFactory instance;
    private final Application application;

    private AppViewModelFactory(Application application) {
        this.application = application;
    }

    public static AppViewModelFactory getInstance(Application application) {
        // A factory made for a different Application instance is replaced, so no model gets a
        // stale application.
        if (instance == null || instance.application != application) {
            instance = new AppViewModelFactory(application);
        }
        return instance;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        try {
            // Each model must declare a public (Application, AppRepository) constructor; otherwise
            // an IllegalArgumentException naming the class is thrown.
            return modelClass.getConstructor(Application.class, AppRepository.class).newInstance(application, AppRepository.getInstance());
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(modelClass.getName(), e);
        }
    }
}
