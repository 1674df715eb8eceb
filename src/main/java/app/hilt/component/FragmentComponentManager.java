/*
 * Builds the fragment-level component on top of its host activity's component. createComponent
 * requires the fragment to have a host that is a GeneratedComponentManager, then runs the
 * injectFragment hook. It casts the host's component to FragmentEntryPoint for a builder, binds
 * the fragment and builds, and generatedComponent caches the result with double-checked locking.
 * The static helpers wrap a context or inflater for a fragment, or peel wrappers back to an
 * activity.
 */
package app.hilt.component;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;

import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper;

public class FragmentComponentManager implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    private final Object lock = new Object();

    private final Fragment fragment;
    private volatile Object component;

    public FragmentComponentManager(Fragment fragment) {
        this.fragment = fragment;
    }

    public interface FragmentEntryPoint {
        dagger.hilt.android.internal.builders.FragmentComponentBuilder getComponentBuilder();
    }

    private Object createComponent() {
        // getHost() is null before the fragment is attached, so calling generatedComponent that
        // early fails here.
        dagger.hilt.internal.Preconditions.checkNotNull(fragment.getHost(), "Hilt Fragments must be attached before creating the component.");
        // The host must implement GeneratedComponentManager, because its generatedComponent() result is cast to FragmentEntryPoint
        // below.
        dagger.hilt.internal.Preconditions.checkState(fragment.getHost() instanceof dagger.hilt.internal.GeneratedComponentManager, "Hilt Fragments must be attached to an @AndroidEntryPoint Activity. Found: %s", fragment.getHost().getClass());
        // The hook runs before the builder is fetched; its default body does nothing, and
        // subclasses may override it.
        injectFragment(fragment);
        dagger.hilt.android.internal.builders.FragmentComponentBuilder builder = ((FragmentEntryPoint) ((dagger.hilt.internal.GeneratedComponentManager<?>) fragment.getHost()).generatedComponent()).getComponentBuilder();
        builder.fragment(fragment);
        return builder.build();
    }

    public static ContextWrapper createContextWrapper(Context base, Fragment fragment) {
        // FragmentContextWrapper here is the imported dagger class, because a single-type import
        // shadows the same-named class in this package.
        return new FragmentContextWrapper(base, fragment);
    }

    public static ContextWrapper createInflaterWrapper(LayoutInflater base, Fragment fragment) {
        return new FragmentContextWrapper(base, fragment);
    }

    public static final Context unwrapContext(Context context) {
        // Example: a wrapper around a wrapper around an activity returns the activity. Application
        // is itself a ContextWrapper, so an application chain keeps unwrapping down to its base.
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }

        return context;
    }

    @Override
    public Object generatedComponent() {
        if (component == null) {
            synchronized (lock) {
                if (component == null) {
                    component = createComponent();
                }
            }
        }
        return component;
    }

    protected void injectFragment(Fragment fragment) {
    }
}
