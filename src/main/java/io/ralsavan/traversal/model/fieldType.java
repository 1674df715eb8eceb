/*
 * Five field categories: code, value, format, name and form.
 */
package io.ralsavan.traversal.model;

public enum fieldType {
    CODE,
    VALUE,
    FORMAT,
    NAME,
    FIELDFORM;
}
