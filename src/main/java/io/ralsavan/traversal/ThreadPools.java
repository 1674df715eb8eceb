/*
 * Holds a single-thread I/O executor and a three-thread worker pool by default. A main-thread
 * executor that posts to the main looper is also defined here.
 */
package io.ralsavan.traversal;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class ThreadPools {
    private final Executor workerExecutor;
    private final Executor ioExecutor;

    public ThreadPools() {
        this(
                Executors.newSingleThreadExecutor(),
                Executors.newFixedThreadPool(3),
                new MainThreadExecutor());

    }

    public ThreadPools(Executor diskIO, Executor networkIO, Executor mainThread) {
        // diskIO becomes the I/O executor, and networkIO becomes the worker executor.
        ioExecutor = diskIO;
        workerExecutor = networkIO;
    }

    public Executor getIoExecutor() {
        return ioExecutor;
    }

    public Executor getWorkerExecutor() {
        return workerExecutor;
    }

    private static class MainThreadExecutor implements Executor {
        private final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable command) {
            // Runnables run later on the main thread, in the order they were posted.
            handler.post(command);
        }
    }
}
