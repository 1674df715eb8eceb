/*
 * Matches a string field against a regular expression held in the public pattern field, which a
 * constructor, setPattern or a subclass must set before validate runs. Empty input fails as
 * missing, and a full match passes with no message. A mismatch fails as WRONG_FORMAT with a
 * message picked by comparing the pattern text with a fixed set of known pattern strings, so any
 * other pattern gets incorrect_format.
 */
package io.ralsavan.traversal.form.validation;

import java.util.Objects;
import java.util.regex.Pattern;

import static io.ralsavan.traversal.TraversalApp.localizedString;

public class PatternValidator {
    /**
     * Shared mutable state: subclasses overwrite it on each call, so the next validate compiles
     * whatever pattern was set last.
     */
    public String pattern;

    public PatternValidator() {
    }

    public PatternValidator(String pattern) {
        this.pattern = pattern;
    }

    public final void setPattern(String pattern) {
        this.pattern = pattern;
    }

    public ValidationResult validate(ValidationField<String> inputObject, ValidationRule rule) {
        ValidationResult validationResult = new ValidationResult();
        if (inputObject.getValue() == null || inputObject.getValue().length() == 0) {
            validationResult.setValid(false);
            validationResult.setMessage(localizedString("enter_missing_info"));
            validationResult.setErrorType(ErrorType.EMPTY_FIELD);
            return validationResult;
        }

            // The pattern is compiled again on every call, and matches() requires the whole value
            // to match, not just a prefix.
            if (Pattern.compile(pattern, Pattern.MULTILINE).matcher(inputObject.getValue()).matches()) {
                validationResult.setValid(true);
                return validationResult;
            } else {
                validationResult.setValid(false);
                String msg = "";
                // These two patterns are tested first and both end in the generic incorrect_format
                // message in the final else.
                if (!Objects.equals(pattern, "^(?=^\\S+(?: \\S+)*$)(?=[\\sa-zA-Z]{2,50}$).*$")
                        && !Objects.equals(pattern, "^(?=^\\S+(?: \\S+)*$)(?=[\\sa-zA-Z]{1,50}$).*$")) {
                    // Under this pattern, a value shorter than 7 gets the length message and any
                    // other mismatch gets the format message: "AB12" gives passport_wrong_length,
                    // while "ab12345" and "ABCDEFGHIJ" give passport_wrong_format.
                    if (Objects.equals(pattern, "^[A-Z0-9]{7,9}")) {
                        int length = inputObject.getValue() == null ? 0 : inputObject.getValue().length();
                        if (length < 7)
                            msg = localizedString("passport_wrong_length");
                        else
                            msg = localizedString("passport_wrong_format");
                    } else if (Objects.equals(pattern, "^[\\u4e00-\\u9fa5_0-9- ]{2,}$")) {
                        // The city message is used when StringsKt.equals returns true for the title and
                        // the localized city_town text; otherwise the address message is used.
                        msg = kotlin.text.StringsKt.equals(inputObject.getName(), localizedString("city_town"), false) ?
                                (localizedString("city_need_to_be_chinese"))
                                : (localizedString("address_need_to_be_chinese"));
                    } else if (Objects.equals(pattern, "^[\u00c0\u00c1\u00c2\u00c3\u00c8\u00c9\u00ca\u00cc\u00cd\u00d2\u00d3\u00d4\u00d5\u00d9\u00da\u0102\u0110\u0128\u0168\u01a0\u00e0\u00e1\u00e2\u00e3\u00e8\u00e9\u00ea\u00ec\u00ed\u00f2\u00f3\u00f4\u00f5\u00f9\u00fa\u0103\u0111\u0129\u0169\u01a1\u01af\u0102\u1ea0\u1ea2\u1ea4\u1ea6\u1ea8\u1eaa\u1eac\u1eae\u1eb0\u1eb2\u1eb4\u1eb6\u1eb8\u1eba\u1ebc\u1ec0\u1ec0\u1ec2\u01b0\u0103\u1ea1\u1ea3\u1ea5\u1ea7\u1ea9\u1eab\u1ead\u1eaf\u1eb1\u1eb3\u1eb5\u1eb7\u1eb9\u1ebb\u1ebd\u1ec1\u1ec1\u1ec3\u1ec4\u1ec6\u1ec8\u1eca\u1ecc\u1ece\u1ed0\u1ed2\u1ed4\u1ed6\u1ed8\u1eda\u1edc\u1ede\u1ee0\u1ee2\u1ee4\u1ee6\u1ee8\u1eea\u1ec5\u1ec7\u1ec9\u1ecb\u1ecd\u1ecf\u1ed1\u1ed3\u1ed5\u1ed7\u1ed9\u1edb\u1edd\u1edf\u1ee1\u1ee3\u1ee5\u1ee7\u1ee9\u1eeb\u1eec\u1eee\u1ef0\u1ef2\u1ef4\u00dd\u1ef6\u1ef8\u1eed\u1eef\u1ef1\u1ef3\u1ef5\u1ef7\u1ef9a-zA-Z0-9\\s,'-.\\/]{2,}$")) {
                        msg = kotlin.text.StringsKt.equals(inputObject.getName(), localizedString("city_town"), false)
                                ? localizedString("city_need_to_be_vietnamese") : localizedString("address_need_to_be_vietnamese");
                    } else if (Objects.equals(pattern, "^[a-zA-Z0-9\\s,'-.\\/]{2,}$"))
                        msg = kotlin.text.StringsKt.equals(inputObject.getName(), localizedString("city_town"), false)
                                ? localizedString("city_need_to_be_english") : localizedString("address_need_to_be_english");
                    else
                        msg = localizedString("incorrect_format");
                } else {
                    msg = (localizedString("incorrect_format"));
                }
                // Every mismatch carries both the chosen message and WRONG_FORMAT.
                validationResult.setMessage(msg);
                validationResult.setErrorType(ErrorType.WRONG_FORMAT);
            }

        return validationResult;
    }

}
