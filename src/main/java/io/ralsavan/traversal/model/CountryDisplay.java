/*
 * Defines two constants, COUNTRY and NATIONALITY, with no fields or methods.
 */
package io.ralsavan.traversal.model;

public enum CountryDisplay {
    COUNTRY, NATIONALITY
}
