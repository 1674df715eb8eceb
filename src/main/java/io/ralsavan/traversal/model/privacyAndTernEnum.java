package io.ralsavan.traversal.model;

/**
 * The two legal pages. The code names the asset "Traversal-<code>-<language>.html" that
 * PrivacyWebViewFragment opens, and the value is the localization key of the title shown in its
 * toolbar (the one the contact screen's link reads).
 */
public enum privacyAndTernEnum {
    TOS("TOS", "term_of_use"),
    PP("PP", "privacy_policy");

    private final String code;
    private final String value;

    privacyAndTernEnum(String code, String value) {
        this.code = code;
        this.value = value;
    }

    public final String getCode() {
        return this.code;
    }

    public final String getValue() {
        return io.ralsavan.traversal.TraversalApp.localizedString(this.value);
    }
}
