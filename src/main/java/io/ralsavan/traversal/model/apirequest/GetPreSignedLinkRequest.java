/*
 * Describes a file to upload: checksum, content type and user id are marked @Expose, while package
 * id, application id and file type carry no annotations. The checksum goes out under the JSON key
 * "file_name", so the value written under that name is whatever string the caller put in the
 * checksum slot. All fields are mutable, and only the content type is kept non-null, by both the
 * constructor and its setter.
 */
package io.ralsavan.traversal.model.apirequest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class GetPreSignedLinkRequest {
    private String packageId;
    private String applicationId;
    @Expose
    @SerializedName("file_name")
    private String checksum;
    @Expose @SerializedName("content_type") private String contentType;
    private String fileType;
    @Expose
    private String userId;

    public GetPreSignedLinkRequest(
            String packageId,
            String applicationId,
            String checksum,
            String contentType,
            String fileType,
            String userId
            ) {
        super();
        Intrinsics.checkNotNullParameter(contentType, "contentType");
        this.packageId = packageId;
        this.applicationId = applicationId;
        this.checksum = checksum;
        this.contentType = contentType;
        this.fileType = fileType;
        this.userId = userId;

    }

    /**
     * Defaults to an empty checksum and an "image/jpg" content type, with both ids, the file type
     * and the user id left null.
     */
    public GetPreSignedLinkRequest() {
        this(null, null, "", "image/jpg", null, null);
    }

    public final String getApplicationId() {
        return this.applicationId;
    }

    public final String getChecksum() {
        return this.checksum;
    }

    public final String getContentType() {
        return this.contentType;
    }

    public final String getFileType() {
        return this.fileType;
    }

    public final String getPackageId() {
        return this.packageId;
    }

    public final String getUserId() {
        return this.userId;
    }

    public final void setApplicationId(String str) {
        this.applicationId = str;
    }

    public final void setChecksum(String str) {
        this.checksum = str;
    }

    /**
     * Throws on null so contentType keeps the non-null rule the constructor set up; an empty
     * string is still accepted.
     */
    public final void setContentType(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.contentType = str;
    }

    public final void setFileType(String str) {
        this.fileType = str;
    }

    public final void setPackageId(String str) {
        this.packageId = str;
    }

    public final void setUserId(String str) {
        this.userId = str;
    }
}
