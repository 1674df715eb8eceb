// Stand-in for Fetch2's com.tonyodev.fetch2.FetchConfiguration(.Builder): the downloader's context
// and how many downloads run at once.
package com.tonyodev.fetch2;

import android.content.Context;

/**
 * The Builder keeps the application context, and a limit of 1 unless set.
 */
public class FetchConfiguration {
    final Context appContext;
    final int concurrentLimit;

    private FetchConfiguration(Context appContext, int concurrentLimit) {
        this.appContext = appContext;
        this.concurrentLimit = concurrentLimit;
    }

    public static class Builder {
        private final Context context;
        private int concurrentLimit = 1;

        public Builder(Context context) {
            this.context = context.getApplicationContext();
        }

        public Builder setDownloadConcurrentLimit(int limit) {
            concurrentLimit = limit;
            return this;
        }

        public FetchConfiguration build() {
            return new FetchConfiguration(context, concurrentLimit);
        }
    }
}
