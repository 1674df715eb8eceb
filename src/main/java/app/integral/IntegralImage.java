/*
 * Builds a summed-area table of a grayscale image's pixel values raised to a chosen power (1 by
 * default) once, in the constructor. boxMean then returns the mean over any rectangle from four
 * table entries.
 */
package app.integral;

import imaging.core.ImageProcessor;

/**
 * Calculates the integral image of an image.
 */
public class IntegralImage {
    protected long[][] integral = null;
    private int width, height;

    public IntegralImage(ImageProcessor image) {
        this(image, 1);
    }

    public IntegralImage(ImageProcessor image, int exponent) {
        this.width = image.getWidth();
        this.height = image.getHeight();

        compute(image, exponent);
    }

    private void compute(ImageProcessor image, int exponent) {
        // Only works for gray scale images;
        if (!image.isGrayscale()) {
            throw new IllegalArgumentException("IntegralImage works only with Grayscale images");
        }

        // The extra zero row and column make index 0 mean "before the image", so corner lookups
        // need no bounds checks.
        this.integral = new long[height + 1][width + 1];

        long sum;

        for (int y = 1; y < height + 1; y++) {
            sum = 0;

            for (int x = 1; x < width + 1; x++) {
                sum = (long) (sum + Math.pow(image.getGrayAt(y - 1, x - 1), exponent));
                integral[y][x] = integral[y - 1][x] + sum;
            }
        }
    }

    public float boxMean(int x1, int y1, int x2, int y2) {
        // The inclusive corners become exclusive. For example, boxMean(0,0,1,1) uses
        // [2][2]+[0][0]-[2][0]-[0][2], which is the sum of the 2x2 block, divided by 4.
        x2++;
        y2++;

        return (float) ((double) (integral[y2][x2] + integral[y1][x1] - integral[y2][x1] - integral[y1][x2])
                    / ((x2 - x1) * (y2 - y1)));
    }
}
