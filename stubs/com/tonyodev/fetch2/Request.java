// Stand-in for Fetch2's com.tonyodev.fetch2.Request: a URL to download and the file Uri to write.
package com.tonyodev.fetch2;

import android.net.Uri;

public class Request {
    private final String url;
    private final Uri fileUri;

    public Request(String url, Uri fileUri) {
        this.url = url;
        this.fileUri = fileUri;
    }

    public String getUrl() {
        return url;
    }

    public Uri getFileUri() {
        return fileUri;
    }

    // This stand-in starts downloads in the order they come, on any network, and always
    // replaces the file: these settings are taken and change nothing.
    public void setPriority(Priority priority) { }
    public void setNetworkType(NetworkType networkType) { }
    public void setEnqueueAction(EnqueueAction enqueueAction) { }
}
