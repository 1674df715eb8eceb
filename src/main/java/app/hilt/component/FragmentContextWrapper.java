/*
 * Context wrapper that ties a fragment to a context and hands out a layout inflater bound to
 * itself. getSystemService forwards every service except the layout inflater to the base context.
 * For the inflater, it clones the given or base inflater into this wrapper once and returns that
 * same clone on later calls, so views inflated through it see this wrapper as their context.
 */
package app.hilt.component;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;

public final class FragmentContextWrapper extends ContextWrapper {
    private LayoutInflater cachedInflater;
    /**
     * Null after the Context constructor until the first inflater request fills it from the base
     * context; the LayoutInflater constructor sets it at once.
     */
    private LayoutInflater inflater;
    public final Fragment fragment;
    public FragmentContextWrapper(Context base, Fragment fragment) {
        super(base);
        this.inflater = null;
        dagger.hilt.internal.Preconditions.checkNotNull(base);
        dagger.hilt.internal.Preconditions.checkNotNull(fragment);
        this.fragment = fragment;
    }

    public FragmentContextWrapper(LayoutInflater base, Fragment fragment) {
        super(base.getContext());
        dagger.hilt.internal.Preconditions.checkNotNull(base);
        dagger.hilt.internal.Preconditions.checkNotNull(getBaseContext());
        this.inflater = base;
        dagger.hilt.internal.Preconditions.checkNotNull(fragment);
        this.fragment = fragment;
    }

    @Override
    public Object getSystemService(String name) {
        if (!"layout_inflater".equals(name)) {
            return this.getBaseContext().getSystemService(name);
        } else {
            if (this.cachedInflater == null) {
                if (this.inflater == null) {
                    this.inflater = (LayoutInflater) this.getBaseContext().getSystemService(name);
                }

                this.cachedInflater = this.inflater.cloneInContext(this);
            }

            return this.cachedInflater;
        }
    }
}
