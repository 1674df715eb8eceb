package app.hilt.component;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.d0;
import androidx.lifecycle.f0;

/**
 * Holds one component inside a ViewModelComponentHolder stored through f0, and caches it locally
 * after the first lookup.
 */
public final class ActivityViewModelComponentManager implements i.a.c.b<i.a.b.a.b> {
    private final Object lock = new Object();
    private final f0 viewModelProvider;
    private volatile i.a.b.a.b componentCache;

    public interface ViewModelComponentEntryPoint
    {
        i.a.b.b.a.b getComponentBuilder();
    }

    static final class ViewModelComponentHolder extends d0 {
        private final i.a.b.a.b component;

        ViewModelComponentHolder(i.a.b.a.b component) {
            this.component = component;
        }

        i.a.b.a.b getComponent() {
            return component;
        }
    }

    ActivityViewModelComponentManager(final ComponentActivity activity) {
        // The application must implement i.a.c.b, and its c() must return a
        // ViewModelComponentEntryPoint. Otherwise this throws ClassCastException.
        this.viewModelProvider = new f0(activity, new f0.b() {
            @Override
            public <T extends d0> T a(Class<T> modelClass) {
                i.a.b.b.a.b builder = ((ViewModelComponentEntryPoint) ((i.a.c.b<?>) activity.getApplication())
                    .c())
                        .getComponentBuilder();
                i.a.b.a.b component = builder.a();
                // Unchecked cast. It is correct only because createComponent requests nothing but
                // ViewModelComponentHolder.
                return (T) new ViewModelComponentHolder(component);
            }
        });
    }

    private i.a.b.a.b createComponent() {
        return this.viewModelProvider.a(ViewModelComponentHolder.class).getComponent();
    }

    @Override
    public i.a.b.a.b c() {
        // Double-checked locking, so the holder is looked up at most once per manager.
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
