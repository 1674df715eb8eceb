/*
 * Wraps a single Uri fixed at construction, and a null Uri is rejected with an exception.
 */
package io.ralsavan.traversal.model.eventbus;

import android.net.Uri;

import kotlin.jvm.internal.Intrinsics;

public final class DeepLink {
    private final Uri url;

    public DeepLink(final Uri url) {
        Intrinsics.checkNotNullParameter(url, "url");
        this.url = url;
    }

    public final Uri getUrl() {
        return this.url;
    }
}
