// Stand-in for Fetch2's com.tonyodev.fetch2.Fetch and Fetch.Impl.getInstance: downloads a
// request's URL with OkHttp into its file Uri (file: or content:) on a background thread, then
// calls back on the main thread with the request, or with the Error.
package com.tonyodev.fetch2;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.tonyodev.fetch2core.Func;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;

public interface Fetch {
    Fetch enqueue(Request request, Func<Request> func, Func<Error> func2);

    class Impl implements Fetch {
        private static final OkHttpClient client = new OkHttpClient();
        private final Context context;
        private final ThreadPoolExecutor executor;
        private final Handler mainHandler = new Handler(Looper.getMainLooper());

        private Impl(FetchConfiguration configuration) {
            context = configuration.appContext;
            executor = new ThreadPoolExecutor(configuration.concurrentLimit, configuration.concurrentLimit,
                    30, TimeUnit.SECONDS, new LinkedBlockingQueue<>(), r -> {
                        Thread t = new Thread(r, "fetch-download");
                        t.setDaemon(true);
                        return t;
                    });
            executor.allowCoreThreadTimeOut(true);
        }

        public static Fetch getInstance(FetchConfiguration configuration) {
            return new Impl(configuration);
        }

        @Override
        public Fetch enqueue(Request request, Func<Request> func, Func<Error> func2) {
            executor.execute(() -> {
                Error error = download(request);
                mainHandler.post(() -> {
                    // Here func runs only once the whole download has finished, and func2 gets the
                    // download's Error; in Fetch2 these callbacks report only whether the request
                    // was enqueued, and a download's outcome goes to a FetchListener.
                    if (error == null) func.call(request);
                    else if (func2 != null) func2.call(error);
                });
            });
            return this;
        }

        private Error download(Request request) {
            Response response;
            try {
                response = client.newCall(new okhttp3.Request.Builder().url(request.getUrl()).build()).execute();
            } catch (UnknownHostException e) {
                return Error.UNKNOWN_HOST;
            } catch (SocketTimeoutException e) {
                return Error.CONNECTION_TIMED_OUT;
            } catch (IOException | IllegalArgumentException e) {
                return Error.UNKNOWN;
            }
            try (ResponseBody body = response.body()) {
                if (response.code() == 404) return Error.HTTP_NOT_FOUND;
                if (!response.isSuccessful()) return Error.REQUEST_NOT_SUCCESSFUL;
                if (body == null) return Error.EMPTY_RESPONSE_FROM_SERVER;
                Uri uri = request.getFileUri();
                try (InputStream in = body.byteStream();
                     OutputStream out = "file".equals(uri.getScheme())
                             ? new FileOutputStream(uri.getPath()) : context.getContentResolver().openOutputStream(uri, "wt")) {
                    if (out == null) return Error.FILE_NOT_CREATED;
                    in.transferTo(out);
                } catch (IOException | RuntimeException e) {
                    return Error.FILE_NOT_CREATED;
                }
            }
            return null;
        }
    }
}
