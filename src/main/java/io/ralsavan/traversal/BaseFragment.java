package io.ralsavan.traversal;

/**
 * Declares no members; all behaviour comes from the implemented interfaces.
 */
public abstract class BaseFragment
        implements dagger.hilt.android.components.ActivityRetainedComponent, dagger.hilt.android.internal.managers.ActivityComponentManager.ActivityComponentBuilderEntryPoint, dagger.hilt.internal.GeneratedComponent {
}
