package io.ralsavan.traversal.ui.base;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.hilt.viewmodel.ViewModelFactories;
import app.hilt.component.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Injectable fragment implementation.
 */
public abstract class InjectableFragment extends Fragment implements GeneratedComponentManager<Object> {
    private ContextWrapper componentContextWrapper;
    /**
     * volatile is required for the double-checked locking in getComponentManager.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();

    /**
     * Package-private, so only classes in this package can extend it.
     */
    InjectableFragment() {}

    /**
     * A non-null wrapper marks the fragment as injected. Both onAttach overloads call this, and
     * injection runs once.
     */
    private void injectIfNeeded() {
        if (componentContextWrapper == null) {
            // Uses super.getContext() because this class's getContext returns the wrapper, which
            // is still null here.
            componentContextWrapper = FragmentComponentManager.createContextWrapper(
                    super.getContext(), /*parent=*/ this
            );
            inject();
        }
    }

    /**
     * Returns the component manager responsible for providing Hilt components in this
     * {@link InjectableFragment}.
     */
    protected final FragmentComponentManager getComponentManager() {
        // The lock and second check ensure only one manager is created when threads race.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Creates instance of the component manager responsible for providing Hilt components in this
     * {@link InjectableFragment}. Default implementation creates instance of
     * {@link FragmentComponentManager}. Subclasses of {@link InjectableFragment} might override
     * that method to provide their own component manager implementations.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    /** Inject this fragment. */
    protected void inject() {
        ((FragmentInjector) generatedComponent()).injectFragment(UnsafeCasts.<BaseFragment>unsafeCast(this));
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // Returns null until the first attach, not the host context.
        return componentContextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory fragmentFactory = ViewModelFactories.createFragmentFactory(this);
        // Prefers the Hilt factory and falls back to the default when none is found.
        return fragmentFactory != null ? fragmentFactory : super.getDefaultViewModelProviderFactory();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // Ensure that onAttach(Activity) is not called twice with different Activity parameters.
        // Also validate that onAttach(Activity) and onAttach(Context) are not both called with
        // different Context parameters.
        Preconditions.checkState(
                componentContextWrapper == null
                        || FragmentComponentManager.unwrapContext(componentContextWrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");

        // Injects only after the attach check passes.
        injectIfNeeded();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        injectIfNeeded();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        // Wraps the inflater so views inflated for this fragment get the Hilt context.
        return LayoutInflater.from(FragmentComponentManager.createInflaterWrapper(
                super.onGetLayoutInflater(savedInstanceState), /* parent= */ this));
    }
}
