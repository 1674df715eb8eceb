package io.ralsavan.traversal.model.apiresponse;

import android.os.Parcel;
import android.os.Parcelable;

import h.g.b.x.a;
import h.g.b.x.c;

import l.c0.d.j_2;

/**
 * Parcelable pair of file name and URL; both constructor arguments go through the same check call
 * before being stored.
 */
public final class OutputContent implements Parcelable {
    public static final Parcelable.Creator CREATOR = new Creator();

    public OutputContent(String fileName, String fileUrl) {
        j_2.f(fileName, "fileName");
        j_2.f(fileUrl, "fileUrl");
        this.fileName = fileName;
        this.fileUrl = fileUrl;
    }

    @a
    @c("file_name")
    private final String fileName;

    @a
    @c("file_url")
    private final String fileUrl;

    /**
     * Only strings are written, with no file descriptors, so this is 0.
     */
    public int describeContents() {
        return 0;
    }

    public final String getFileName() {
        return this.fileName;
    }

    public final String getFileUrl() {
        return this.fileUrl;
    }

    /**
     * Write order must match createFromParcel: fileName first, then fileUrl.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        j_2.f(parcel, "parcel");
        parcel.writeString(this.fileName);
        parcel.writeString(this.fileUrl);
    }

    public static final class Creator implements Parcelable.Creator<OutputContent> {
        public final OutputContent createFromParcel(Parcel parcel) {
            j_2.f(parcel, "in");
            // Java evaluates arguments left to right, so the first read string is fileName and the
            // second is fileUrl.
            return new OutputContent(parcel.readString(), parcel.readString());
        }

        public final OutputContent[] newArray(int size) {
            return new OutputContent[size];
        }
    }
}
