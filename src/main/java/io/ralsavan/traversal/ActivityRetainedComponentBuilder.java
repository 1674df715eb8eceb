package io.ralsavan.traversal;

/**
 * The app's builder of the Hilt activity-retained component, as AppComponentImpl hands it to the
 * component managers.
 */
public interface ActivityRetainedComponentBuilder extends dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder {
}
