/*
 * Abstract type with no members that joins Hilt activity-component interfaces with
 * ActivityInjector.
 */
package io.ralsavan.traversal;

public abstract class ActivityC
        implements dagger.hilt.android.components.ActivityComponent, app.hilt.viewmodel.ViewModelFactories.ActivityFactoryProvider, app.hilt.component.FragmentComponentManager.FragmentEntryPoint, dagger.hilt.internal.GeneratedComponent, ActivityInjector {

}
