/*
 * Sends lists of passport images and passport photos as JSON, along with package and application
 * ids that carry no Gson annotations. The ids must be non-null, while either list may be null;
 * null is also the value the defaults constructor uses for both lists.
 */
package io.ralsavan.traversal.model.apirequest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class UpdatePPPhotoAndImageRequest {
    private final String applicationId;
    private final String packageId;
    @Expose
    @SerializedName("passport_images")
    private final List<String> passportImages;
    @Expose
    @SerializedName("passport_photo")
    private final List<String> passportPhoto;

    public UpdatePPPhotoAndImageRequest(String packageId, String applicationId, List<String> passportImages, List<String> passportPhoto) {
        Intrinsics.checkParameterIsNotNull(packageId, "packageId");
        Intrinsics.checkParameterIsNotNull(applicationId, "applicationId");
        this.packageId = packageId;
        this.applicationId = applicationId;
        this.passportImages = passportImages;
        this.passportPhoto = passportPhoto;
    }

    // Default-arguments constructor: each set bit of i selects a parameter's default.
    public UpdatePPPhotoAndImageRequest(String packageId, String applicationId, List passportImages, List passportPhoto, int i, DefaultConstructorMarker marker) {
        // Only bits 4 and 8 have defaults, both null, and the ids are always passed through.
        // Example: i = 8 keeps passportImages and sets passportPhoto to null.
        this(packageId, applicationId, (i & 4) != 0 ? null : passportImages, (i & 8) != 0 ? null : passportPhoto);
    }

    public final String getApplicationId() {
        return this.applicationId;
    }

    public final String getPackageId() {
        return this.packageId;
    }

    public final List<String> getPassportImages() {
        return this.passportImages;
    }

    public final List<String> getPassportPhoto() {
        return this.passportPhoto;
    }
}
