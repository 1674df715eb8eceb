/*
 * Keeps a fixed set of service type codes as strings, reachable either as static fields or through
 * the getters on the single INSTANCE.
 */
package io.ralsavan.traversal.model.apirequest;

public final class AiServiceType {
    public static final AiServiceType INSTANCE = new AiServiceType();

    /**
     * These fields are public static and not final, so any code may reassign them, and each getter
     * returns whatever value is current at the call.
     */
    public static String PASSPORT_IMAGE = "901029";

    public static String PHOTO_PASSPORT_SAME_PERSON = "c10001";

    public static String PHOTO_VALIDATION = "909001";

    public static String WEARING_SUNGLASSES = "d909001";

    private AiServiceType() {
    }

    public final String getPASSPORT_IMAGE() {
        return PASSPORT_IMAGE;
    }

    public final String getPHOTO_PASSPORT_SAME_PERSON() {
        return PHOTO_PASSPORT_SAME_PERSON;
    }

    public final String getPHOTO_VALIDATION() {
        return PHOTO_VALIDATION;
    }

    public final String getWEARING_SUNGLASSES() {
        return WEARING_SUNGLASSES;
    }
}
