package io.ralsavan.traversal.util.firebase;

/**
 * The app's own analytics events; the constant's name is the event name logged.
 */
public enum TraversalEvent {
    Traversal_Fresh_Install,
    Traversal_Payment_Complete
}
