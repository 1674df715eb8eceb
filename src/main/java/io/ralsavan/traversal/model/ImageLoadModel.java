/*
 * Immutable bundle of an image URL, the ImageView to show it in, and a callback that receives a
 * byte-array result. All three are fixed at construction and exposed only through getters.
 */
package io.ralsavan.traversal.model;

import android.widget.ImageView;

import io.ralsavan.traversal.ui.base.ResultCallback;

public final class ImageLoadModel {
    private final String url;
    private final ImageView view;
    private final ResultCallback<byte[]> listener;

    public ImageLoadModel(String url, ImageView view, ResultCallback<byte[]> listener) {
        this.url = url;
        this.view = view;
        this.listener = listener;
    }

    public final String getUrl() {
        return url;
    }

    public final ImageView getView() {
        return view;
    }

    public final ResultCallback<byte[]> getListener() {
        return listener;
    }
}
