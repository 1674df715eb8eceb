/*
 * Holds a value for a fragment and sets it to null once that fragment's view is destroyed, via a
 * lifecycle callback registered in the constructor; get() returns null from then on.
 */
package io.ralsavan.traversal.util.common;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public class AutoClearedValue<T> {
    private T value;

    public AutoClearedValue(Fragment fragment, T value) {
        FragmentManager fragmentManager = fragment.getFragmentManager();
        fragmentManager.registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentViewDestroyed(FragmentManager fm, Fragment destroyedFragment) {
                if (destroyedFragment == fragment) {
                    AutoClearedValue.this.value = null;
                    // Unregistering after the first match means a recreated view keeps the null,
                    // and the false flag watches only this manager's fragments.
                    fragmentManager.unregisterFragmentLifecycleCallbacks(this);
                }
            }
        }, false);
        this.value = value;
    }

    public T get() {
        return value;
    }
}
