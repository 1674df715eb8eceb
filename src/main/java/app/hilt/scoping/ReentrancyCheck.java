package app.hilt.scoping;

public final class ReentrancyCheck implements javax.inject.Provider
{
    private static final Object UNSET = new Object();
    private final javax.inject.Provider provider;
    private volatile Object instance = UNSET;

    public ReentrancyCheck(javax.inject.Provider provider)
    {
        this.provider = provider;
    }

    /**
     * Asks the provider once, under this object's lock, and returns that instance from then on.
     */
    @Override
    public Object get()
    {
        Object result = instance;
        if (result == UNSET) {
            synchronized (this) {
                result = instance;
                if (result == UNSET) {
                    result = provider.get();
                    instance = checkReentrancy(instance, result);
                }
            }
        }
        return result;
    }

    /**
     * UNSET or a MemoizedSentinel counts as not yet set. Otherwise a different newInstance means recursive
     * provision, and this throws.
     */
    public static Object checkReentrancy(Object currentInstance, Object newInstance) {
        boolean unset = (currentInstance == UNSET || currentInstance instanceof dagger.internal.MemoizedSentinel);
        if (!unset && currentInstance != newInstance) {
            throw new IllegalStateException("Scoped provider was invoked recursively returning different results: " + currentInstance + " & " + newInstance + ". This is likely due to a circular dependency.");
        }
        return newInstance;
    }
}
