package app.hilt.component;

public final class SingletonComponentManager implements i.a.c.b<Object> {
    private final Object lock = new Object();
    private final i.a.b.b.c.d provider;
    private volatile Object component;

    public SingletonComponentManager(i.a.b.b.c.d provider) {
        this.provider = provider;
    }

    /**
     * Gets the generated component and caches it.
     */
    @Override
    public Object c() {
        if (component == null) {
            synchronized (lock) {
                // A null from provider.get() is not cached, so the next call asks again.
                if (component == null) {
                    component = provider.get();
                }
            }
        }
        return component;
    }
}
