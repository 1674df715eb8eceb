package app.hilt.module;

import android.app.Application;

import dagger.internal.Preconditions;

public final class ApplicationModule implements javax.inject.Provider
{
    private final ActivityContextModule module;

    public ApplicationModule(ActivityContextModule module)
    {
        this.module = module;
    }

    @Override
    public Application get()
    {
        return provideApplication(module);
    }

    public static Application provideApplication(ActivityContextModule activityModule)
    {
        // Delegates to the module instance. Preconditions.checkNotNull receives the result with the non-null message
        // before it is returned.
        Application application = activityModule.provideApplication();
        Preconditions.checkNotNull(application, "Cannot return null from a non-@Nullable @Provides method");
        return application;
    }
}
