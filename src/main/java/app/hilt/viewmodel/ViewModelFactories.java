/*
 * Finds the default ViewModelProvider factory for an activity or fragment. EntryPoints.get casts
 * the owner's component to the matching provider interface, and resolveFactory reduces the
 * returned set to one factory or none.
 */
package app.hilt.viewmodel;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import java.util.Set;

public final class ViewModelFactories
{
    public static ViewModelProvider.Factory createActivityFactory(ComponentActivity activity)
    {
        ActivityFactoryProvider activityFactoryProvider = dagger.hilt.EntryPoints.get(
                activity, ActivityFactoryProvider.class);
        return resolveFactory(activityFactoryProvider.getActivityFactories());
    }

    private static ViewModelProvider.Factory resolveFactory(Set<ViewModelProvider.Factory> viewModelFactories) {
        // An empty set returns null so that the caller keeps its own default, as BaseActivity
        // does. Two or more factories throw with the set in the message, and a single null element
        // also throws.
        if (viewModelFactories.isEmpty()) {
            return null;
        } else if (viewModelFactories.size() > 1) {
            throw new IllegalStateException(
                    "At most one default view model factory is expected. Found " + viewModelFactories);
        } else {
            ViewModelProvider.Factory factory = viewModelFactories.iterator().next();
            if (factory == null) {
                throw new IllegalStateException("Default view model factory must not be null.");
            }

            return factory;
        }
    }

    public static ViewModelProvider.Factory createFragmentFactory(Fragment fragment) {
        // Same lookup as createActivityFactory, but through the fragment's component and its
        // FragmentFactoryProvider set.
        FragmentFactoryProvider fragmentFactoryProvider = dagger.hilt.EntryPoints.get(
                fragment, FragmentFactoryProvider.class);
        return resolveFactory(fragmentFactoryProvider.getFragmentFactories());
    }

    public interface FragmentFactoryProvider {
        Set<ViewModelProvider.Factory> getFragmentFactories();
    }

    public interface ActivityFactoryProvider {
        Set<ViewModelProvider.Factory> getActivityFactories();
    }
}
