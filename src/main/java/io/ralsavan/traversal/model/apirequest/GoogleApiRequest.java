/*
 * Builds request URLs for the Google Places API: the two-argument constructor turns a type keyword
 * and a place id or query string into a full details or autocomplete URL, kept in the one @Expose
 * field. The keyword and URL pieces are private statics set in the static initializer before any
 * constructor runs.
 */
package io.ralsavan.traversal.model.apirequest;

import com.google.gson.annotations.Expose;

import kotlin.jvm.internal.Intrinsics;

public final class GoogleApiRequest {
    public static final Companion Companion;
    @Expose
    private String url;
    public GoogleApiRequest() {
        this(null);
    }

    public GoogleApiRequest(String str) {
        this.url = str;
    }

    /**
     * The type must equal "details" or "autocomplete" exactly. Example: ("abc", "details") stores
     * the details endpoint followed by "?placeid=abc", while for autocomplete the argument is the
     * whole query string after "?". Any other type returns with url still null.
     */
    public GoogleApiRequest(String url, String type){
        this(null);
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(type, "type");
        if (Intrinsics.areEqual(type, DETAILS)){
            url = "https://maps.googleapis.com/maps/api/place/details/json" + QUESTION + PLACEID + url;
        } else if (Intrinsics.areEqual(type, AUTOCOMPLETE)){
            url = "https://maps.googleapis.com/maps/api/place/autocomplete/json" + QUESTION + url;
        } else {
            // Unknown type: the url stays unset
            return;
        }
        this.url = url;
    }

    public final String getUrl() {
        return url;
    }

    public final void setUrl(String str) {
        url = str;
    }

    /**
     * Read-only access to the private keyword and URL-piece constants.
     */
    public static final class Companion {
        private Companion() {
        }

        public final String getAUTOCOMPLETE() {
            return GoogleApiRequest.AUTOCOMPLETE;
        }

        public final String getDETAILS() {
            return GoogleApiRequest.DETAILS;
        }

        public final String getPLACEID() {
            return GoogleApiRequest.PLACEID;
        }

        public final String getQUESTION() {
            return GoogleApiRequest.QUESTION;
        }

    }

    /**
     * Not final, but nothing in this class changes them after the static initializer assigns them.
     */
    private static String DETAILS;
    private static String AUTOCOMPLETE;
    private static String PLACEID;
    private static String QUESTION;
    static {
        GoogleApiRequest.DETAILS = "details";
        GoogleApiRequest.AUTOCOMPLETE = "autocomplete";
        GoogleApiRequest.PLACEID = "placeid=";
        GoogleApiRequest.QUESTION = "?";

        // Created in the same static block, so it is ready whenever the class is first used.
        Companion = new GoogleApiRequest.Companion();
        GoogleApiRequest.DETAILS = "details";
        GoogleApiRequest.AUTOCOMPLETE = "autocomplete";
        GoogleApiRequest.PLACEID = "placeid=";
        GoogleApiRequest.QUESTION = "?";

    }
}
