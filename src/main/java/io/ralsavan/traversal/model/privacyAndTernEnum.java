package io.ralsavan.traversal.model;

/**
 * The two legal pages. The code names the asset "Traversal-<code>-<language>.html" that
 * PrivacyWebViewFragment opens, and the value is the title shown in its toolbar.
 */
public enum privacyAndTernEnum {
    TOS("TOS", "Terms of Use"),
    PP("PP", "Privacy Policy");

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
        return this.value;
    }
}
