/*
 * Defines ten constants whose mixed-case names name() returns exactly as written.
 */
package io.ralsavan.traversal.model;

public enum CategoryList {

    passport, VISA_INFO, travel, personal, support_document, family, employee, photo, document, screening
}
