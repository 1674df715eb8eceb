/*
 * Declares five constants, ordinals running from CORPORATION at 0 to PERSONAL at 4.
 */
package io.ralsavan.traversal.model;

public enum UserType {
    CORPORATION, CONSULATE, AD, BUSINESS, PERSONAL
}
