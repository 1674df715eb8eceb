/*
 * An empty type; instances differ from one another in nothing but identity.
 */
package io.ralsavan.traversal.model.eventbus;

public final class GetETSStatus {
}
