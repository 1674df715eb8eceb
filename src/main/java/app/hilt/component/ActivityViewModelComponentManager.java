/*
 * Keeps the activity-retained component inside a ViewModel in the activity's ViewModelStore, so
 * the same component comes back for as long as that store lives, including across configuration
 * changes. The factory runs only when the store has no ViewModelComponentHolder yet. It asks the
 * application's component for a retained-component builder and wraps the built component in a
 * holder. ActivityComponentManager reads the component from here and builds the activity component
 * on top of it.
 */
package app.hilt.component;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/**
 * Holds one component inside a ViewModelComponentHolder stored through ViewModelProvider, and caches it locally
 * after the first lookup.
 */
public final class ActivityViewModelComponentManager implements dagger.hilt.internal.GeneratedComponentManager<dagger.hilt.android.components.ActivityRetainedComponent> {
    private final Object lock = new Object();
    private final ViewModelProvider viewModelProvider;
    /**
     * Filled once by generatedComponent, so later calls skip the ViewModelProvider lookup.
     */
    private volatile dagger.hilt.android.components.ActivityRetainedComponent componentCache;

    public interface ViewModelComponentEntryPoint
    {
        dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder getComponentBuilder();
    }

    static final class ViewModelComponentHolder extends ViewModel {
        private final dagger.hilt.android.components.ActivityRetainedComponent component;

        ViewModelComponentHolder(dagger.hilt.android.components.ActivityRetainedComponent component) {
            this.component = component;
        }

        dagger.hilt.android.components.ActivityRetainedComponent getComponent() {
            return component;
        }
    }

    ActivityViewModelComponentManager(final ComponentActivity activity) {
        // The application must implement GeneratedComponentManager, and its generatedComponent() must return a
        // ViewModelComponentEntryPoint. Otherwise this throws ClassCastException.
        this.viewModelProvider = new ViewModelProvider(activity, new ViewModelProvider.Factory() {
            @Override
            public <T extends ViewModel> T create(Class<T> modelClass) {
                dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder builder = ((ViewModelComponentEntryPoint) ((dagger.hilt.internal.GeneratedComponentManager<?>) activity.getApplication())
                    .generatedComponent())
                        .getComponentBuilder();
                dagger.hilt.android.components.ActivityRetainedComponent component = builder.build();
                // The unchecked cast holds only because createComponent asks this factory for
                // ViewModelComponentHolder and for nothing else.
                return (T) new ViewModelComponentHolder(component);
            }
        });
    }

    private dagger.hilt.android.components.ActivityRetainedComponent createComponent() {
        // ViewModelProvider.get returns the stored holder when there is one and calls the factory
        // otherwise, so a recreated activity with the same store gets the earlier component back.
        return this.viewModelProvider.get(ViewModelComponentHolder.class).getComponent();
    }

    @Override
    public dagger.hilt.android.components.ActivityRetainedComponent generatedComponent() {
        if (this.componentCache == null) {
            synchronized (this.lock) {
                if (this.componentCache == null) {
                    this.componentCache = createComponent();
                }
            }
        }
        return this.componentCache;
    }
}
