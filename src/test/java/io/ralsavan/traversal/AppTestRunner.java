package io.ralsavan.traversal;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * Robolectric's runner with the backend stand-in started before any application is created (the app
 * reads its channel parameters when it starts), and with the stand-in's classes shared between the
 * runner and the tests, so that tests and the running server see the same stores (with Gson, whose types
 * the stand-in's helpers take and return).
 */
public class AppTestRunner extends RobolectricTestRunner {
    static {
        AppTest.startBackend();
    }

    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method)).doNotAcquirePackage("backend.").doNotAcquirePackage("com.google.gson.").build();
    }
}
