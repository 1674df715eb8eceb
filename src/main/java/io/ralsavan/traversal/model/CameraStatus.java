/*
 * Four camera states whose ordinal order is NOTREADY, READY, STABLE, VERIFIED.
 */
package io.ralsavan.traversal.model;

public enum CameraStatus {
    NOTREADY,
    READY,
    STABLE,
    VERIFIED
}
