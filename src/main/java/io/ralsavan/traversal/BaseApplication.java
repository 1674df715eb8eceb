package io.ralsavan.traversal;

import android.app.Application;

import app.hilt.component.SingletonComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;

/**
 * Base application that owns the singleton component and injects the application in onCreate. The
 * anonymous supplier builds AppComponentImpl with an ApplicationContextModule for this
 * application. SingletonComponentManager runs the supplier on the first generatedComponent call,
 * which the activity-side managers reach through getApplication().
 */
abstract class BaseApplication extends Application implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    /**
     * The provider runs on the first generatedComponent() call and uses this application as the module context.
     */
    private final SingletonComponentManager componentManager = new SingletonComponentManager(new dagger.hilt.android.internal.managers.ComponentSupplier() {

        @Override
        public Object get() {
            final AppComponentImpl.AppComponentBuilder componentBuilder = AppComponentImpl.builder();
            componentBuilder.applicationContextModule(new ApplicationContextModule(BaseApplication.this));

            return componentBuilder.build();
        }

    });

    protected final SingletonComponentManager getComponentManager() {
        return componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public void onCreate() {
        // Injection happens before super.onCreate, and the cast to TraversalApp means only that
        // subclass gets through here.
        AppInjector injector = (AppInjector) generatedComponent();
        dagger.hilt.internal.UnsafeCasts.unsafeCast(this);
        injector.inject((TraversalApp) this);
        super.onCreate();
    }
}
