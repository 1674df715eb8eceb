/*
 * The four states the Resource factory methods assign: loading, error, notFound, success.
 */
package io.ralsavan.traversal.resource;

public enum ResourceStatus {LOADING, ERROR, NOTFOUND, SUCCESS}
