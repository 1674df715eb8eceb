/*
 * Holds a file name and a file URL read from JSON by Gson, and passes them between Android
 * components as a Parcelable. writeToParcel writes the two strings in a fixed order, and the
 * nested Creator reads them back in that same order to rebuild the object through the public
 * constructor.
 */
package io.ralsavan.traversal.model.apiresponse;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class OutputContent implements Parcelable {
    public static final Parcelable.Creator<OutputContent> CREATOR = new Creator();

    public OutputContent(String fileName, String fileUrl) {
        Intrinsics.checkNotNullParameter(fileName, "fileName");
        Intrinsics.checkNotNullParameter(fileUrl, "fileUrl");
        this.fileName = fileName;
        this.fileUrl = fileUrl;
    }

    @Expose
    @SerializedName("file_name")
    private final String fileName;

    @Expose
    @SerializedName("file_url")
    private final String fileUrl;

    public int describeContents() {
        return 0;
    }

    public final String getFileName() {
        return this.fileName;
    }

    public final String getFileUrl() {
        return this.fileUrl;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        parcel.writeString(this.fileName);
        parcel.writeString(this.fileUrl);
    }

    public static final class Creator implements Parcelable.Creator<OutputContent> {
        public final OutputContent createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "in");
            // Reads the name and then the URL, in the order writeToParcel wrote them; if either
            // read yields null, the constructor's null check throws.
            return new OutputContent(parcel.readString(), parcel.readString());
        }

        public final OutputContent[] newArray(int size) {
            return new OutputContent[size];
        }
    }
}
