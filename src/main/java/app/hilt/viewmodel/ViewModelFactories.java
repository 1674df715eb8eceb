package app.hilt.viewmodel;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.f0;

import java.util.Set;

public final class ViewModelFactories
{
    /**
     * Returns null when no activity factory is bound, so the caller can use its own default.
     */
    public static f0.b createActivityFactory(ComponentActivity activity)
    {
        ActivityFactoryProvider activityFactoryProvider = i.a.a.a(
                activity, ActivityFactoryProvider.class);
        return resolveFactory(activityFactoryProvider.getActivityFactories());
    }

    /**
     * An empty set gives null. More than one factory throws, and so does a single null entry.
     * Exactly one non-null factory is returned.
     */
    private static f0.b resolveFactory(Set<f0.b> viewModelFactories) {
        if (viewModelFactories.isEmpty()) {
            return null;
        } else if (viewModelFactories.size() > 1) {
            throw new IllegalStateException(
                    "At most one default view model factory is expected. Found " + viewModelFactories);
        } else {
            f0.b factory = viewModelFactories.iterator().next();
            if (factory == null) {
                throw new IllegalStateException("Default view model factory must not be null.");
            }

            return factory;
        }
    }

    /**
     * Returns null when no fragment factory is bound.
     */
    public static f0.b createFragmentFactory(Fragment fragment) {
        FragmentFactoryProvider fragmentFactoryProvider = i.a.a.a(
                fragment, FragmentFactoryProvider.class);
        return resolveFactory(fragmentFactoryProvider.getFragmentFactories());
    }

    public interface FragmentFactoryProvider {
        Set<f0.b> getFragmentFactories();
    }

    public interface ActivityFactoryProvider {
        Set<f0.b> getActivityFactories();
    }
}
