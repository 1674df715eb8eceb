package app.hilt.component;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;

public class FragmentComponentManager implements i.a.c.b<Object> {
    private final Object lock = new Object();

    private final Fragment fragment;
    private volatile Object component;

    public FragmentComponentManager(Fragment fragment) {
        this.fragment = fragment;
    }

    public interface FragmentEntryPoint {
        i.a.b.b.a.c getComponentBuilder();
    }

    private Object createComponent() {
        // The fragment must have a host before the component is built.
        i.a.c.c.b(fragment.getHost(), "Hilt Fragments must be attached before creating the component.");
        // The host must implement i.a.c.b, because its c() result is cast to FragmentEntryPoint
        // below.
        i.a.c.c.c(fragment.getHost() instanceof i.a.c.b, "Hilt Fragments must be attached to an @AndroidEntryPoint Activity. Found: %s", fragment.getHost().getClass());
        // Subclass hook that runs before the builder is fetched. It does nothing here.
        injectFragment(fragment);
        i.a.b.b.a.c builder = ((FragmentEntryPoint) ((i.a.c.b<?>) fragment.getHost()).c()).getComponentBuilder();
        builder.b(fragment);
        return builder.a();
    }

    public static ContextWrapper createContextWrapper(Context base, Fragment fragment) {
        return new FragmentContextWrapper(base, fragment);
    }

    public static ContextWrapper createInflaterWrapper(LayoutInflater base, Fragment fragment) {
        return new FragmentContextWrapper(base, fragment);
    }

    /**
     * An Activity is itself a ContextWrapper, hence the second test. The loop stops at the first
     * Activity or non-wrapper context.
     */
    public static final Context unwrapContext(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }

        return context;
    }

    @Override
    public Object c() {
        // Double-checked locking, so createComponent runs once unless it throws.
        if (component == null) {
            synchronized (lock) {
                if (component == null) {
                    component = createComponent();
                }
            }
        }
        return component;
    }

    protected void injectFragment(Fragment fragment) {
    }
}
