/*
 * Carries the data for a request that changes a package's trip dates, holding the entry date, exit
 * date and visa processing time as strings. The three date fields carry @Expose with snake_case
 * names, so Gson writes them under those keys. The object is immutable once built.
 */
package io.ralsavan.traversal.model.apirequest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class UpdateTripDatesRequest {
    private final String packageId;

    @Expose @SerializedName("entry_date")
    private final String enterDate;

    @Expose @SerializedName("exit_date")
    private final String exitDate;

    @Expose @SerializedName("visa_processing_time")
    private final String processTime;

    /**
     * Each argument is checked in turn, and the first null throws a NullPointerException naming
     * that parameter before any field is set. The strings are stored as given, with no check of
     * their date format.
     */
    public UpdateTripDatesRequest(@NotNull String packageId, @NotNull String enterDate,
                                  @NotNull String exitDate, @NotNull String processTime) {
        Intrinsics.checkNotNullParameter(packageId, "packageId");
        Intrinsics.checkNotNullParameter(enterDate, "enterDate");
        Intrinsics.checkNotNullParameter(exitDate, "exitDate");
        Intrinsics.checkNotNullParameter(processTime, "processTime");
        this.packageId = packageId;
        this.enterDate = enterDate;
        this.exitDate = exitDate;
        this.processTime = processTime;

    }

    public final String getEnterDate() {
        return this.enterDate;
    }

    public final String getExitDate() {
        return this.exitDate;
    }

    public final String getPackageId() {
        return this.packageId;
    }

    public final String getProcessTime() {
        return this.processTime;
    }
}
