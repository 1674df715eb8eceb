package io.ralsavan.traversal.util;

import android.util.Log;

import timber.log.Timber;

/**
 * The Timber tree TraversalApp plants: warnings and errors go to the system log, debug output is
 * dropped.
 */
public class ReleaseTree extends Timber.Tree {
    @Override
    protected boolean isLoggable(String tag, int priority) {
        return priority >= Log.WARN;
    }

    @Override
    protected void log(int priority, String tag, String message, Throwable t) {
        // Timber has already appended the throwable's stack trace to message.
        Log.println(priority, tag, message);
    }
}
