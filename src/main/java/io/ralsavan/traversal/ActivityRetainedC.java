/*
 * Abstract type with no members that combines Hilt's activity-retained component with an
 * activity-component entry point.
 */
package io.ralsavan.traversal;

public abstract class ActivityRetainedC
        implements dagger.hilt.android.components.ActivityRetainedComponent, app.hilt.component.ActivityComponentManager.ActivityComponentEntryPoint, dagger.hilt.internal.GeneratedComponent {
}
