/*
 * Static text helpers for display, input checks and serialization. The article and case helpers
 * read the stored language through TraversalApp's context on every call, so they need that context
 * to be ready. The other methods need no app state. upperFirstChar uses
 * notContainsSpecialCharacters to find where a word's leading symbols end.
 */
package io.ralsavan.traversal.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import io.ralsavan.traversal.TraversalApp;
import io.ralsavan.traversal.model.LanguageModel;
import io.ralsavan.traversal.util.common.CommonHelper;
import io.ralsavan.traversal.util.common.Constants;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.text.Normalizer;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;

public class StringHelper {

    /**
     * For English only, prefixes "An " when the uppercased first character is in AN_LIST, else "A
     * ". Text must have at least one character, since subSequence(0, 1) throws otherwise.
     */
    public static String addArticleToFirstString(String text) {
        if (!SharedPreferenceHelper.getCurrentLanguage(TraversalApp.getAppContext()).equalsIgnoreCase(LanguageModel.INSTANCE.getENGLISH_CODE()))
            return text;
        StringBuilder builder = new StringBuilder();
        String firstChar = text.subSequence(0, 1).toString();
        builder.append(Constants.Companion.getAN_LIST().contains(firstChar.toUpperCase()) ? "An " : "A ");
        builder.append(text);
        return builder.toString();
    }

    /**
     * Same rule with lowercase "an "/"a " for use inside a sentence.
     */
    public static String addArticleToString(String text) {
        if (!SharedPreferenceHelper.getCurrentLanguage(TraversalApp.getAppContext()).equalsIgnoreCase(LanguageModel.INSTANCE.getENGLISH_CODE()))
            return text;
        StringBuilder builder = new StringBuilder();
        String firstChar = text.subSequence(0, 1).toString();
        builder.append(Constants.Companion.getAN_LIST().contains(firstChar.toUpperCase()) ? "an " : "a ");
        builder.append(text);
        return builder.toString();
    }

    /**
     * Appends the separator after every element, the last one included, so ["a", "b"] with ","
     * gives "a,b,"; joinToString strips that final separator.
     */
    public static String arrayToString(List<String> list, String separator) {
        StringBuilder builder = new StringBuilder();
        Iterator<String> iterator = list.iterator();

        while (iterator.hasNext()) {
            builder.append(iterator.next());
            builder.append(separator);
        }

        return builder.toString();
    }

    public static String deAccent(String text) {
        if (text == null) {
            return null;
        } else {
            // NFD splits "é" into "e" plus a combining accent, which the pattern deletes. Đ and đ
            // have no decomposition, so they are replaced by hand.
            String normalized = Normalizer.normalize(text, Normalizer.Form.NFD);
            return Pattern.compile("\\p{InCombiningDiacriticalMarks}+").matcher(normalized).replaceAll("").replaceAll("Đ", "D").replaceAll("đ", "d");
        }
    }

    public static String exposeModelToString(Object model) {
        GsonBuilder builder = new GsonBuilder();
        builder.excludeFieldsWithoutExposeAnnotation();
        return builder.create().toJson(model);
    }

    public static String getOnlyNumber(String text) {
        // Keeps every character in the class, including '(', ')' and '|', so "+84 (0) 12-3"
        // becomes "+84(0)123".
        return text != null ? text.replaceAll("[^(0-9|+).]", "") : null;
    }

    public static String getSelectInputString(String text) {
        return text == null ? "Select" : text;
    }

    public static String getStringResourceByName(String name) {
        String localized = CommonHelper.INSTANCE.getStringLocalization(name.toLowerCase());
        // The lookup signals a missing key with the text "null", so the name itself is returned
        // instead.
        return !localized.equals("null") ? localized : name;
    }

    public static String getStringWithTrim(String text) {
        // Null and "" give null, but "  " trims to "" and is returned.
        return text != null && !text.equals("") ? text.trim() : null;
    }

    /**
     * True for " " or when the last two characters are spaces: "ab  " is true, "ab " is false.
     */
    static boolean isTrim(String text) {
        boolean result = true;
        if (text.length() == 1) {
            return text.equals(" ");
        } else {
            if (text.charAt(text.length() - 1) != ' ' || text.charAt(text.length() - 2) != ' ') {
                result = false;
            }

            return result;
        }
    }

    public static String joinToString(List<String> list, String separator) {
        StringBuilder builder = new StringBuilder();
        Iterator<String> iterator = list.iterator();

        while (iterator.hasNext()) {
            builder.append(iterator.next());
            builder.append(separator);
        }

        // ["a", "b"] with ", " builds "a, b, ", which is cut to "a, b"; for an empty list this
        // check keeps setLength from going negative.
        if (builder.length() >= separator.length()) {
            builder.setLength(builder.length() - separator.length());
        }

        return builder.toString();
    }

    static boolean matchPattern(String regex, String text) {
        // matches() needs the whole text to fit the regex, not just a part of it.
        return Pattern.compile(regex).matcher(text).matches();
    }

    public static String nonExposeModelToString(Object model) {
        Gson gson = new Gson();
        return gson.toJson(model);
    }

    static boolean notContainsSpecialCharacters(String text) {
        // A single listed symbol anywhere makes the result false; letters, digits, spaces and
        // hyphens pass.
        return !Pattern.compile("[!\"#$%&'×÷()*+,./:;<=>?@\\[\\]^_`\\\\{|}~]").matcher(text).find();
    }

    static boolean notContainsSpecialCharactersAndSpace(String text) {
        // Adds whitespace, and the range ",-." also covers the hyphen, so "a b" and "a-b" fail
        // here.
        return !Pattern.compile("[!\"#$\\s%&'()*×÷+,-./:;<=>?@\\[\\]^_`\\\\{|}~]").matcher(text).find();
    }

    public static boolean onlyLetterSpace(String text) {
        // split(" ") drops trailing empty strings but keeps leading and inner ones. So "ab "
        // passes, while "", " ab" and "a  b" produce an empty word and return false.
        String[] words = text.split(" ");
        if (words.length > 0) {
            String[] items = words;
            boolean result = true;
            int count = words.length;

            for (int i = 0; i < count; ++i) {
                text = items[i];
                if (text.equals("")) {
                    return false;
                }

                for (int j = 0; j < text.length(); ++j) {
                    char c = text.charAt(j);
                    if (!Character.isLetter(c)) {
                        // a non-letter is only accepted when it is ideographic
                        result = Character.isIdeographic(c);
                        if (!result) {
                            return false;
                        }
                    }
                }
            }

            return result;
        } else {
            return false;
        }
    }

    public static String queryToJson(String query) {
        try {
            // A key without a value gets an empty one; text after a second '=' in a pair is
            // dropped. UTF-8 is always supported, so the empty result is not expected in practice.
            String[] pairs = query.split("&");
            JsonObject json = new JsonObject();
            String[] items = pairs;
            int count = pairs.length;

            for (int i = 0; i < count; ++i) {
                String[] keyValue = items[i].split("=");
                // "a=1&b&c=x%20y" gives {"a":"1","b":"","c":"x y"}.
                json.addProperty(URLDecoder.decode(keyValue[0], "UTF-8"), keyValue.length > 1 ? URLDecoder.decode(keyValue[1], "UTF-8") : "");
            }

            return json.toString();
        } catch (UnsupportedEncodingException e) {
            return "";
        }
    }

    public static String removeExtraSpace(String text) {
        // "  a   b " becomes "a b"; tabs are kept, and null and "" come back unchanged.
        return text != null && text.length() > 0 ? text.trim().replaceAll(" +", " ") : text;
    }

    public static List<String> splitToArray(String text, String regex) {
        return Arrays.asList(text.split(regex));
    }

    /**
     * "hello WORLD" gives "Hello World", and "(abc" gives "(Abc". Empty words from repeated spaces
     * are skipped. Null, empty input or any exception gives "".
     */
    public static String upperFirstChar(String input) {
        String empty = "";

        String text;
        try {
            if (input != null && input.length() > 0) {
                StringBuilder builder = new StringBuilder();
                String[] words = input.split(" ");
                int count = words.length;

                for (int i = 0; i < count; ++i) {
                    text = words[i];
                    if (text.length() > 0) {
                        // uppercase every leading special character up to and including the first regular one
                        int end = 1;

                        boolean regular;
                        while (true) {
                            regular = notContainsSpecialCharacters(text.substring(end - 1, end));
                            if (regular || end >= text.length()) {
                                break;
                            }

                            ++end;
                        }

                        builder.append(text.substring(0, end).toUpperCase() + text.substring(end).toLowerCase());
                        builder.append(" ");
                    }
                }

                input = empty;
                if (builder.length() > 0) {
                    builder.deleteCharAt(builder.length() - 1);
                    input = builder.toString();
                }

                text = input;
                return text;
            }
        } catch (Exception e) {
            text = empty;
            return text;
        }

        text = empty;
        return text;
    }

    public static String upperOrLowerCaseStringByLang(String text) {
        // Lowercases only for the Vietnamese code; null and other languages pass through.
        return text == null ? text : (SharedPreferenceHelper.getCurrentLanguage(TraversalApp.getAppContext()).equalsIgnoreCase(LanguageModel.INSTANCE.getVIETNAM_CODE()) ? text.toLowerCase() : text);
    }
}
