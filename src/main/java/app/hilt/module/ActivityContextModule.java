/*
 * Wraps a context and yields its application context cast to Application; ApplicationModule calls
 * provideApplication.
 */
package app.hilt.module;

import android.app.Application;
import android.content.Context;

public final class ActivityContextModule
{
    private final Context context;

    public ActivityContextModule(Context context)
    {
        this.context = context;
    }

    Application provideApplication() {
        return (Application) context.getApplicationContext();
    }
}
