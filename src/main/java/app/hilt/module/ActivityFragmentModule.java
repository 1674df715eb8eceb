package app.hilt.module;

import android.app.Activity;

import androidx.fragment.app.e_2;

public final class ActivityFragmentModule implements k.a.a
{
    /**
     * Returns the i.a.b.b.d.a.a result for the activity, after the i.b.e_2.c check carrying the
     * non-null message.
     */
    public static e_2 provideFragment(Activity activity) {
        e_2 fragmentActivity = i.a.b.b.d.a.a(activity);
        i.b.e_2.c(fragmentActivity, "Cannot return null from a non-@Nullable @Provides method");
        return fragmentActivity;
    }
}
