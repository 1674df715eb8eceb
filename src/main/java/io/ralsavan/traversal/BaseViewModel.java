package io.ralsavan.traversal;

/**
 * Adds nothing itself; subclasses must implement inject from AppInjector.
 */
public abstract class BaseViewModel implements dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, dagger.hilt.internal.GeneratedComponent, AppInjector {}
