/*
 * Entry point that BaseActivity casts its activity component to for member injection.
 */
package io.ralsavan.traversal;

public interface ActivityInjector {
    void injectActivity(InstallReferrerActivity instance);
}
