// Stand-in for androidx.hilt:hilt-lifecycle-viewmodel 1.0.0-alpha (not served): the activity and
// fragment modules whose provideFactory builds the default ViewModelProvider.Factory. A ViewModel
// whose class name is a key of the map is made by its assisted factory with a SavedStateHandle;
// any other ViewModel is made by a SavedStateViewModelFactory.
package androidx.hilt.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.AbstractSavedStateViewModelFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.SavedStateViewModelFactory;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.savedstate.SavedStateRegistryOwner;

import java.util.Map;

import javax.inject.Provider;

public final class ViewModelFactoryModules {

    private ViewModelFactoryModules() {
    }

    public abstract static class ActivityModule {
        private ActivityModule() {
        }

        @NonNull
        public static ViewModelProvider.Factory provideFactory(@NonNull Activity activity, @NonNull Application application,
                @NonNull Map<String, Provider<ViewModelAssistedFactory<? extends ViewModel>>> viewModelFactories) {
            SavedStateRegistryOwner owner = (ComponentActivity) activity;
            Bundle defaultArgs = activity.getIntent() != null ? activity.getIntent().getExtras() : null;
            return new HiltViewModelFactory(owner, defaultArgs,
                    new SavedStateViewModelFactory(application, owner, defaultArgs), viewModelFactories);
        }
    }

    public abstract static class FragmentModule {
        private FragmentModule() {
        }

        @NonNull
        public static ViewModelProvider.Factory provideFactory(@NonNull Fragment fragment, @NonNull Application application,
                @NonNull Map<String, Provider<ViewModelAssistedFactory<? extends ViewModel>>> viewModelFactories) {
            Bundle defaultArgs = fragment.getArguments();
            return new HiltViewModelFactory(fragment, defaultArgs,
                    new SavedStateViewModelFactory(application, fragment, defaultArgs), viewModelFactories);
        }
    }

    private static final class HiltViewModelFactory extends AbstractSavedStateViewModelFactory {
        private final SavedStateViewModelFactory delegate;
        private final Map<String, Provider<ViewModelAssistedFactory<? extends ViewModel>>> viewModelFactories;

        HiltViewModelFactory(SavedStateRegistryOwner owner, Bundle defaultArgs, SavedStateViewModelFactory delegate,
                Map<String, Provider<ViewModelAssistedFactory<? extends ViewModel>>> viewModelFactories) {
            super(owner, defaultArgs);
            this.delegate = delegate;
            this.viewModelFactories = viewModelFactories;
        }

        @NonNull
        @Override
        @SuppressWarnings("unchecked")
        protected <T extends ViewModel> T create(@NonNull String key, @NonNull Class<T> modelClass, @NonNull SavedStateHandle handle) {
            Provider<ViewModelAssistedFactory<? extends ViewModel>> factoryProvider = viewModelFactories.get(modelClass.getCanonicalName());
            if (factoryProvider == null) {
                return delegate.create(key, modelClass);
            }
            return (T) factoryProvider.get().create(handle);
        }
    }
}
