package io.ralsavan.traversal.ui.base;

/**
 * A callback that receives one result of type T, such as the bytes ImageDownloadTask downloads.
 */
public interface ResultCallback<T> {
    void onResult(T byteArray);
}
