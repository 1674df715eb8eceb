package io.ralsavan.traversal.ui.base;

/**
 * Injects dependencies into a {@link BaseFragment}.
 */
public interface FragmentInjector {
    /**
     * Called from InjectableFragment.inject the first time the fragment attaches.
     */
    void injectFragment(BaseFragment fragment);
}
