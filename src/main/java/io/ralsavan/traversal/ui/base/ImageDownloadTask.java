/*
 * Fetches one image's bytes on a background thread and shows them in an ImageView, using a
 * five-entry cache, a load queue and a task list held in SingletonItem. doInBackground first looks
 * up the URL's cache key from getMd5FromS3Image; on a miss it streams the URL into memory.
 * onPostExecute stores the bytes, removes this task from the task list, passes the bytes to the
 * callback and the view, then starts a new task for the next queued load, if there is one.
 */
package io.ralsavan.traversal.ui.base;

import android.os.AsyncTask;
import android.widget.ImageView;

import io.ralsavan.traversal.model.ImageLoadModel;
import io.ralsavan.traversal.util.ImageHelper;
import io.ralsavan.traversal.util.common.CommonHelper;
import io.ralsavan.traversal.util.common.SingletonItem;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import kotlin.Pair;
import timber.log.Timber;

public class ImageDownloadTask extends AsyncTask<String, Void, byte[]> {
    ResultCallback<byte[]> callback;
    ImageView imageView;
    String url = "";

    public ImageDownloadTask(ResultCallback<byte[]> callback, ImageView imageView) {
        this.callback = callback;
        this.imageView = imageView;
    }

    @Override
    protected byte[] doInBackground(String... params) {
        // Only the first parameter is used, and it is kept for building the cache key in
        // onPostExecute.
        url = params[0];
        List<Pair<String, byte[]>> imageCache = SingletonItem.INSTANCE.getImageCache();
        // The cache is locked because onPostExecute changes it on the main thread.
        synchronized (imageCache) {
            for (int i = 0; i < imageCache.size(); i++) {
                Pair<String, byte[]> item = imageCache.get(i);
                if (Objects.equals(CommonHelper.INSTANCE.getMd5FromS3Image(url),item.getFirst())) {
                    return item.getSecond();
                }
            }
        }
        // The stream is copied in chunks of 1024 bytes.
        byte[] img = new byte[1024];
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        try {
            URL imageUrl = new URL(url);
            try (InputStream is = imageUrl.openStream()) {
                int read = -1;
                while ((read = is.read(img)) != -1) {
                    // Checked after each chunk; returning null makes onPostExecute do nothing.
                    if (isCancelled() || imageView == null) {
                        Timber.d("DOWNLOAD CANCELED");
                        is.close();
                        return null;
                    }
                    buffer.write(img, 0, read);
                }
            }
        } catch (Exception e) {
            // After any failure, such as a malformed URL or a network error, the bytes read so far
            // are returned, or an empty array if none were read.
            e.printStackTrace();
        }
        return buffer.toByteArray();
    }

    @Override
    protected void onPostExecute(byte[] result) {
        // A null result, from a cancelled download, skips caching, callbacks and starting the next
        // load.
        if (result != null) {
            SingletonItem.INSTANCE.getQueue().poll();
            Timber.d("DOWNLOAD SUCCESS");
            synchronized (SingletonItem.INSTANCE.getImageCache()) {
                // With five entries present, the oldest at index 0 is dropped before appending, so
                // entries leave in the order they were added.
                if (SingletonItem.INSTANCE.getImageCache().size() == 5) {
                    SingletonItem.INSTANCE.getImageCache().remove(0);
                }
                SingletonItem.INSTANCE.getImageCache().add(new Pair<>(CommonHelper.INSTANCE.getMd5FromS3Image(url), result));
            }
            Iterator<?> iterator = SingletonItem.INSTANCE.getAsyncTaskList().iterator();
            while (iterator.hasNext()) {
                // Tasks are matched by their toString, and only the first match is removed.
                if (iterator.next().toString().equals(this.toString())) {
                    iterator.remove();
                    break;
                }
            }
            ImageLoadModel nextLoad = SingletonItem.INSTANCE.getQueue().poll();
            callback.onResult(result);
            imageView.setImageBitmap(ImageHelper.convertToImage(result));
            if (nextLoad != null) {
                // The new task's callback clears the target view's animation, then forwards the
                // bytes to the queued listener if there is one.
                ImageDownloadTask downloadTask = new ImageDownloadTask(it -> {
                    nextLoad.getView().setAnimation(null);
                    if (nextLoad.getListener() != null) {
                        nextLoad.getListener().onResult(it);
                    }
                }, nextLoad.getView());
                SingletonItem.INSTANCE.getAsyncTaskList().add(downloadTask);
                downloadTask.execute(nextLoad.getUrl());
            }
        }
    }
}
