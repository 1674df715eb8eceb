package io.ralsavan.traversal.model.eventbus;

import android.net.Uri;

import l.c0.d.j_2;

public final class DeepLink {
    private final Uri url;

    /**
     * Holds the Uri as given; it is final and not parsed here.
     */
    public DeepLink(final Uri url) {
        j_2.f(url, "url");
        this.url = url;
    }

    public final Uri getUrl() {
        return this.url;
    }
}
