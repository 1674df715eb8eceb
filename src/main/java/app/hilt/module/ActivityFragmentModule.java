/*
 * Provider that turns the activity from another provider into a FragmentActivity, using Hilt's
 * generated ActivityModule factory and rejecting a null result. Because it implements the raw
 * Provider type, get() can return FragmentActivity as a covariant override.
 */
package app.hilt.module;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

public final class ActivityFragmentModule implements javax.inject.Provider
{
    private final javax.inject.Provider<Activity> activityProvider;

    public ActivityFragmentModule(javax.inject.Provider<Activity> activityProvider)
    {
        this.activityProvider = activityProvider;
    }

    @Override
    public FragmentActivity get()
    {
        // The activity is fetched from activityProvider on every get(); nothing is cached here.
        return provideFragment(activityProvider.get());
    }

    /**
     * Returns the provideFragmentActivity result for the activity, after the checkNotNull check carrying the
     * non-null message.
     */
    public static FragmentActivity provideFragment(Activity activity) {
        FragmentActivity fragmentActivity = dagger.hilt.android.internal.modules.ActivityModule_ProvideFragmentActivityFactory.provideFragmentActivity(activity);
        dagger.internal.Preconditions.checkNotNull(fragmentActivity, "Cannot return null from a non-@Nullable @Provides method");
        return fragmentActivity;
    }
}
