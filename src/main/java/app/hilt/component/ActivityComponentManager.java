/*
 * Builds and caches the activity-level component for one activity. createComponent checks that the
 * application is a GeneratedComponentManager, then takes the retained component from the
 * ViewModel-backed manager. It casts that component to ActivityComponentEntryPoint to get a
 * builder, binds the activity and builds. generatedComponent runs this at most once per manager,
 * using double-checked locking on a volatile field.
 */
package app.hilt.component;

import android.app.Activity;
import android.app.Application;

import androidx.activity.ComponentActivity;

public class ActivityComponentManager implements dagger.hilt.internal.GeneratedComponentManager<Object>
{
    protected final Activity activity;
    private final Object lock = new Object();
    private final dagger.hilt.internal.GeneratedComponentManager<dagger.hilt.android.components.ActivityRetainedComponent> viewModelManager;
    private volatile Object component;

    public ActivityComponentManager(Activity activity)
    {
        this.activity = activity;
        // The cast throws ClassCastException for an activity that is not a ComponentActivity,
        // which the ViewModel-backed manager needs in order to reach a ViewModelStore.
        this.viewModelManager = new ActivityViewModelComponentManager((ComponentActivity) activity);
    }

    protected Object createComponent() {
        // The application must implement GeneratedComponentManager. A plain Application gets a message pointing at
        // the manifest's android:name.
        if (!(this.activity.getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager)) {
            // Only an exact android.app.Application gets the manifest hint; any other class
            // reaches the next throw, which names that class.
            if (Application.class.equals(activity.getApplication().getClass())) {
                throw new IllegalStateException("Hilt Activity must be attached to an " + "@HiltAndroidApp Application. Did you forget to specify your Application's class " + "name in your manifest's <application />'s android:name attribute?");
            }
            throw new IllegalStateException("Hilt Activity must be attached to an " + "@AndroidEntryPoint Application. Found: "  + activity.getApplication().getClass());
        }
        dagger.hilt.android.internal.builders.ActivityComponentBuilder builder = ((ActivityComponentEntryPoint) this.viewModelManager.generatedComponent()).getComponentBuilder();
        builder.activity(activity);
        return builder.build();
    }

    public interface ActivityComponentEntryPoint {
        dagger.hilt.android.internal.builders.ActivityComponentBuilder getComponentBuilder();
    }

    @Override
    public Object generatedComponent() {
        // The volatile field and the second null check under the lock mean concurrent first calls
        // build only one component; if createComponent throws, component stays null and the next
        // call tries again.
        if (this.component == null) {
            synchronized (this.lock) {
                if (this.component == null) {
                    this.component = createComponent();
                }
            }
        }
        return this.component;
    }
}
