/*
 * Singleton supplying OAuth authorization parameters and a prebuilt authorization URL. The URL
 * concatenates the client id, redirect URI and requested scopes into one query string.
 */
package io.ralsavan.traversal.model;

public final class LinkedInApiInfo {
    public static final LinkedInApiInfo INSTANCE = new LinkedInApiInfo();
    /**
     * Built during static initialization after INSTANCE is assigned, which lets it call INSTANCE's
     * getters. Placed above INSTANCE, it would find INSTANCE null.
     */
    private static final String URL = "https://www.linkedin.com/oauth/v2/authorization?response_type=code&client_id="
            + INSTANCE.getCLIENT_ID() + "&redirect_uri=" + INSTANCE.getREDIRECT_URL()
            + "&scope=r_liteprofile%20r_emailaddress";

    private LinkedInApiInfo() {}

    public final String getREDIRECT_URL() {
        return "https://portal.example/oauth/linkedin";
    }

    public final String getCLIENT_ID() {
        return "YOUR_LINKEDIN_CLIENT_ID";
    }

    public final String getURL() {
        return URL;
    }
}
