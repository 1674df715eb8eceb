/*
 * Contract with one method, inject, which takes the TraversalApp instance.
 */
package io.ralsavan.traversal;

public interface AppInjector {

    void inject(TraversalApp app);
}
