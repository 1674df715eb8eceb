/*
 * Base for activities whose members are injected from a component. onCreate injects before the
 * superclass runs, and generatedComponent goes through an ActivityComponentManager made under a
 * lock. getDefaultViewModelProviderFactory prefers the single Hilt-provided factory when there is
 * one.
 */
package io.ralsavan.traversal;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import app.hilt.component.ActivityComponentManager;
import app.hilt.viewmodel.ViewModelFactories;

/**
 * Lazily creates one ActivityComponentManager per activity and exposes its component through generatedComponent().
 */
abstract class BaseActivity extends androidx.appcompat.app.AppCompatActivity implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    private final Object lock = new Object();
    private volatile ActivityComponentManager componentManager;

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    protected final ActivityComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    protected void injectMembers() {
        // The component must implement ActivityInjector, and the cast to InstallReferrerActivity
        // means only that class and its subclasses get through here without a ClassCastException.
        ActivityInjector injector = (ActivityInjector) generatedComponent();
        dagger.hilt.internal.UnsafeCasts.unsafeCast(this);
        injector.injectActivity((InstallReferrerActivity) this);
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory createActivityFactory = ViewModelFactories.createActivityFactory(this);
        // A null result means no default factory was bound, so the AppCompat default is used
        // instead.
        return createActivityFactory != null ? createActivityFactory : super.getDefaultViewModelProviderFactory();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate, so injected fields such as presenter are set
        // before the superclass restores state or subclasses use them.
        injectMembers();
        super.onCreate(savedInstanceState);
    }
}
