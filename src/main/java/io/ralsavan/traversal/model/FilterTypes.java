/*
 * Holds the string keys for the filter categories as public constants, read directly from the
 * class. The nested Companion has no members and a private constructor, so the static Companion
 * field holds its only instance.
 */
package io.ralsavan.traversal.model;

public final class FilterTypes {
    public static final String FILTER_DOCUMENT_TYPE = "documentType";
    public static final String FILTER_TERMINAL = "terminal";
    public static final String FILTER_TASK = "task";
    public static final String FILTER_PURPOSE = "purpose";
    public static final String FILTER_ISSUE_METHOD = "issueMethod";
    public static final String FILTER_SERVICE_TYPE = "serviceType";
    public static final String FILTER_NUM_OF_ENTRIES = "numOfEntries";
    public static final String FILTER_PROCESS_TIME = "processTime";
    public static final String FILTER_STAY_DURATION = "stayDuration";
    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {}
    }
}
