/*
 * Names the two kinds of order: visas and services.
 */
package io.ralsavan.traversal.model;

public enum OrdersType {
    VISAS,
    SERVICES
}
