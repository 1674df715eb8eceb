/*
 * Sharpens a grayscale or RGB image in place. Each sample p becomes (p - amount*b)/(1 - amount),
 * clamped to 0-255, where b is the same sample in a blurred image built from the input. Any other
 * image type throws IllegalArgumentException, but only after the blur has already run.
 */
package app.sharpen;

import imaging.core.ImageProcessor;

/**
 * Sharpens an image in place by subtracting a blurred copy of it.
 */
public class UnsharpMask {
    private int blurRadius = 1;
    private float amount = 0.6f;

    public void apply(ImageProcessor image) {
        // The blur image is built and blurred before either loop reads from it.
        ImageProcessor blur = new ImageProcessor(image);
        new GaussianBlur(blurRadius).apply(blur);

        int s = image.getPixelCount();
        if (image.isGrayscale()) {
            for (int i = 0; i < s; i++) {
                // With amount 0.6, p=120 and b=100 give (120-60)/0.4 = 150. When p equals b the
                // sample stays unchanged, so only places that differ from their blur move.
                int t = (int) ((image.getGray(i) - amount * blur.getGray(i)) / (1 - amount));
                if (t < 0)
                    t = 0;
                if (t > 255)
                    t = 255;
                image.setGray(i, t);
            }
        } else if (image.isRGB()) {
            for (int i = 0; i < s; i++) {
                int r = (int) ((image.getRed(i) - amount * blur.getRed(i)) / (1 - amount));
                int g = (int) ((image.getGreen(i) - amount * blur.getGreen(i)) / (1 - amount));
                int b = (int) ((image.getBlue(i) - amount * blur.getBlue(i)) / (1 - amount));

                if (r < 0)
                    r = 0;
                if (g < 0)
                    g = 0;
                if (b < 0)
                    b = 0;
                if (r > 255)
                    r = 255;
                if (g > 255)
                    g = 255;
                if (b > 255)
                    b = 255;

                image.setRGB(i, r, g, b);

            }
        } else {
            throw new IllegalArgumentException("Unsharp mask only works in grayscale or rgb images.");
        }
    }
}
