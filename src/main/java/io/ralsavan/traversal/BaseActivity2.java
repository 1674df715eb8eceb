package io.ralsavan.traversal;

/**
 * Declares no members; all behaviour comes from the implemented interfaces.
 */
public abstract class BaseActivity2
        implements dagger.hilt.android.components.ActivityComponent, dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.ActivityEntryPoint, dagger.hilt.android.internal.managers.ViewComponentManager.ViewComponentBuilderEntryPoint, dagger.hilt.internal.GeneratedComponent, ActivityInjector {

}
