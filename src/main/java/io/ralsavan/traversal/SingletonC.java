/*
 * One abstract singleton component joining the app injector and view-model component entry point.
 */
package io.ralsavan.traversal;

public abstract class SingletonC implements app.hilt.component.ActivityViewModelComponentManager.ViewModelComponentEntryPoint, dagger.hilt.internal.GeneratedComponent, AppInjector {}
