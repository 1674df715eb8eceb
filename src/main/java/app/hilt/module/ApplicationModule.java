package app.hilt.module;

import android.app.Application;

import app.hilt.scoping.e_2;

public final class ApplicationModule implements k.a.a
{
    public static Application provideApplication(ActivityContextModule activityModule)
    {
        // Delegates to the module instance. e_2.c receives the result with the non-null message
        // before it is returned.
        Application application = activityModule.provideApplication();
        e_2.c(application, "Cannot return null from a non-@Nullable @Provides method");
        return application;
    }
}
