/*
 * Holds the two URLs of a presigned transfer: url is bound to the JSON key upload_url and
 * downloadUrl to download_url. Both are mutable and start null from the no-argument constructor.
 */
package io.ralsavan.traversal.model.apiresponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class GetPresignedResponse extends BaseResponseModel<GetPresignedResponse> {
    @Expose
    @SerializedName("upload_url")
    private String url;
    @Expose
    @SerializedName("download_url")
    private String downloadUrl;

    public GetPresignedResponse() {
        this(null, null);
    }

    public GetPresignedResponse(String url, String downloadUrl) {
        super();
        this.url = url;
        this.downloadUrl = downloadUrl;
    }

    public final String getUrl() {
        return this.url;
    }

    public final void setUrl(String url) {
        this.url = url;
    }

    public final String getDownloadUrl() {
        return this.downloadUrl;
    }

    public final void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }
}
