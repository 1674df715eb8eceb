/*
 * Provides six fixed key strings through a shared instance's getters; CONTACT and ADDRESS are also
 * public, non-final statics readable directly, while the other four are reachable only through
 * their getters.
 */
package io.ralsavan.traversal.model;

public final class TravelerToPodsKeyMapping {

    public static final TravelerToPodsKeyMapping INSTANCE = new TravelerToPodsKeyMapping();

    /**
     * Being non-final, any assignment here changes what getCONTACT returns for all callers.
     */
    static public String CONTACT = "contact_book";
    static private String PASSPORT = "passport_book";
    static public String ADDRESS = "address_book";
    static private String HOME_ADDRESS = "home_address";
    static private String PHONE = "phone";
    static private String MARITAL_STATUS = "marital_status";

    private TravelerToPodsKeyMapping() {
    }

    public String getCONTACT() {
        return CONTACT;
    }

    public String getPASSPORT() {
        return PASSPORT;
    }

    public String getADDRESS() {
        return ADDRESS;
    }

    public String getHOME_ADDRESS() {
        return HOME_ADDRESS;
    }

    public String getPHONE() {
        return PHONE;
    }

    public String getMARITAL_STATUS() {
        return MARITAL_STATUS;
    }

}
