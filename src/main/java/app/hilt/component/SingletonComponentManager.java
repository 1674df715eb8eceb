/*
 * Holds the single application component and creates it from the supplier on first use.
 */
package app.hilt.component;

public final class SingletonComponentManager implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    private final Object lock = new Object();
    private final dagger.hilt.android.internal.managers.ComponentSupplier provider;
    private volatile Object component;

    public SingletonComponentManager(dagger.hilt.android.internal.managers.ComponentSupplier provider) {
        this.provider = provider;
    }

    /**
     * Gets the generated component and caches it.
     */
    @Override
    public Object generatedComponent() {
        // Concurrent first calls invoke provider.get() once. If it throws or returns null,
        // component stays null and the next call asks the supplier again.
        if (component == null) {
            synchronized (lock) {
                if (component == null) {
                    component = provider.get();
                }
            }
        }
        return component;
    }
}
