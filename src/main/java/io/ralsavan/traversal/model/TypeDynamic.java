/*
 * Declares two constants, string and int_, with ordinals 0 and 1.
 */
package io.ralsavan.traversal.model;

public enum TypeDynamic {
    string, int_
}
