package io.ralsavan.traversal;

/**
 * The app's builder of the Hilt fragment component: fragment(...) then build(), as
 * AppComponentImpl hands it to the component managers.
 */
public interface FragmentComponentBuilder extends dagger.hilt.android.internal.builders.FragmentComponentBuilder {
}
