package io.ralsavan.traversal;

/**
 * The app's builder of the Hilt activity component: activity(...) then build(), as
 * AppComponentImpl hands it to the component managers.
 */
public interface ActivityComponentBuilder extends dagger.hilt.android.internal.builders.ActivityComponentBuilder {
}
