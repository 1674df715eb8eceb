/*
 * Defines the display code, display text and sort key that searchable items supply.
 */
package io.ralsavan.traversal.model.apiresponse;

public interface SearchResult {
    String toDisplayCode();

    String toDisplayString();

    String toSort();
}
