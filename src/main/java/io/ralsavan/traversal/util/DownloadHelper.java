/*
 * Enqueues one HTTP download of url into fileUri through the Fetch library, at high priority on
 * any network type. The request replaces an existing download for the same request, and its
 * outcome goes to onSuccess or onError.
 */
package io.ralsavan.traversal.util;

import android.content.Context;
import android.net.Uri;

import com.tonyodev.fetch2.EnqueueAction;
import com.tonyodev.fetch2.Error;
import com.tonyodev.fetch2.Fetch;
import com.tonyodev.fetch2.FetchConfiguration;
import com.tonyodev.fetch2.Priority;
import com.tonyodev.fetch2.Request;
import com.tonyodev.fetch2core.Func;

public final class DownloadHelper {
    public static final DownloadHelper INSTANCE = new DownloadHelper();

    private DownloadHelper() {
    }

    public static void downloadItem(Uri fileUri, String url, Context context, Func<Request> onSuccess, Func<Error> onError) {

        FetchConfiguration.Builder builder = new FetchConfiguration.Builder(context);
        // Allows at most 3 downloads to run at once in the instance obtained from this
        // configuration.
        builder.setDownloadConcurrentLimit(3);
        FetchConfiguration config = builder.build();

        Fetch downloader = Fetch.Impl.getInstance(config);

        Request request = new Request(url, fileUri);
        request.setPriority(Priority.HIGH);
        request.setNetworkType(com.tonyodev.fetch2.NetworkType.ALL);
        request.setEnqueueAction(EnqueueAction.REPLACE_EXISTING);

        downloader.enqueue(request, onSuccess, onError);
    }

}
