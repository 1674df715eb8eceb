package io.ralsavan.traversal.util;

import android.content.Context;
import android.net.Uri;

import h.m.a.b;
import h.m.a.c;
import h.m.a.d;
import h.m.a.e_2;
import h.m.a.o_2;
import h.m.a.q;
import h.m.b.n_2;

public final class DownloadHelper {
    public static final DownloadHelper INSTANCE = new DownloadHelper();

    private DownloadHelper() {
    }

    /**
     * Every call builds its own configuration and downloader. Results come back only through
     * onSuccess or onError.
     */
    public final void downloadItem(Uri fileUri, String url, Context context, n_2<q> onSuccess, n_2<c> onError) {

        e_2.a builder = new e_2.a(context);
        builder.b(3);
        e_2 config = builder.a();

        d downloader = d.a_4.a(config);

        q request = new q(url, fileUri);
        request.G(o_2.HIGH);
        request.B(h.m.a.n_2.ALL);
        request.g(b.REPLACE_EXISTING);

        downloader.a(request, onSuccess, onError);
    }

}
