package app.sharpen;

import imaging.core.ImageProcessor;

/**
 * Blurs an image in place with a Gaussian kernel of the given radius (sigma equal to the radius),
 * first along each row, then along each column. Pixels past the border repeat the edge pixel.
 */
public class GaussianBlur {
    private final double[] kernel;

    public GaussianBlur(int radius) {
        // Radius 1 gives the weights 0.274, 0.452, 0.274.
        kernel = new double[2 * radius + 1];
        double sum = 0;
        for (int i = -radius; i <= radius; i++) {
            kernel[i + radius] = Math.exp(-(double) (i * i) / (2.0 * radius * radius));
            sum += kernel[i + radius];
        }
        for (int i = 0; i < kernel.length; i++)
            kernel[i] /= sum;
    }

    public void apply(ImageProcessor image) {
        pass(image, true);
        pass(image, false);
    }

    private void pass(ImageProcessor image, boolean horizontal) {
        // Reads come from a copy, so every pixel is blurred from unblurred neighbours.
        ImageProcessor source = new ImageProcessor(image);
        int width = image.getWidth(), height = image.getHeight(), radius = kernel.length / 2;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                double gray = 0, r = 0, g = 0, b = 0;
                for (int k = -radius; k <= radius; k++) {
                    int sx = horizontal ? Math.min(width - 1, Math.max(0, x + k)) : x;
                    int sy = horizontal ? y : Math.min(height - 1, Math.max(0, y + k));
                    int j = sy * width + sx;
                    double w = kernel[k + radius];
                    if (image.isGrayscale()) {
                        gray += w * source.getGray(j);
                    } else {
                        r += w * source.getRed(j);
                        g += w * source.getGreen(j);
                        b += w * source.getBlue(j);
                    }
                }
                int i = y * width + x;
                if (image.isGrayscale())
                    image.setGray(i, (int) Math.round(gray));
                else
                    image.setRGB(i, (int) Math.round(r), (int) Math.round(g), (int) Math.round(b));
            }
        }
    }
}
