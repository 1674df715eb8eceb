package io.ralsavan.traversal;

/**
 * Adds nothing itself; subclasses must implement inject from AppInjector.
 */
public abstract class BaseViewModel implements app.hilt.component.ActivityViewModelComponentManager.ViewModelComponentEntryPoint, dagger.hilt.internal.GeneratedComponent, AppInjector {}
