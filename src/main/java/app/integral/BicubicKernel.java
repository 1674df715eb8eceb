/*
 * Returns the cubic interpolation weight for a sample at a given distance, the same for +d and -d,
 * and zero from distance 2 outward.
 */
package app.integral;

/**
 * Implementation of the bicubic interpolation kernel.
 */
public final class BicubicKernel {

    public static double cubicWeight(double distance) {
        double absDistance = distance < 0 ? -distance : distance;
        double weight;

        if (absDistance <= 1) {
            // At distance 0 this gives 1, and at distance 1 it gives 0.
            weight = (1.5 * absDistance - 2.5) * absDistance * absDistance + 1;
        } else if (absDistance < 2) {
            weight = ((-0.5 * absDistance + 2.5) * absDistance - 4) * absDistance + 2;
        } else
            weight = 0;

        return weight;
    }
}
