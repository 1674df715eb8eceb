/*
 * Declares no fields, so an instance conveys nothing beyond its type.
 */
package io.ralsavan.traversal.model.eventbus;

public final class AddressInCartUpdated {
}
