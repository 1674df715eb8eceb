// Stand-in under its short name (not identified; no-argument constructor, a(FastBitmap) in place,
// the last step of OptimizeScannerHelper.toGrayScale): taken as an unsharp mask, as is the
// project's app.sharpen.UnsharpMask (not in the build yet), with its blur radius 1 and amount 0.6:
// each pixel becomes (pixel - 0.6 * blurred) / 0.4, clamped to 0..255.
package app.sharpen;

import Catalano.Imaging.FastBitmap;

import imaging.core.ImageProcessor;

public class i_2 {
    private static final float AMOUNT = 0.6f;

    public void a(FastBitmap fb) {
        ImageProcessor blur = new ImageProcessor(fb);
        int w = fb.getWidth(), h = fb.getHeight();
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                // 3x3 mean around the pixel, within the image
                int n = 0, r = 0, g = 0, b = 0;
                for (int yy = Math.max(0, y - 1); yy <= Math.min(h - 1, y + 1); yy++) {
                    for (int xx = Math.max(0, x - 1); xx <= Math.min(w - 1, x + 1); xx++) {
                        int j = yy * w + xx;
                        n++;
                        if (fb.isGrayscale()) {
                            g += blur.getGray(j);
                        } else {
                            r += blur.getRed(j);
                            g += blur.getGreen(j);
                            b += blur.getBlue(j);
                        }
                    }
                }
                int i = y * w + x;
                if (fb.isGrayscale()) fb.setGray(i, sharpen(blur.getGray(i), g / n));
                else fb.setRGB(i, sharpen(blur.getRed(i), r / n), sharpen(blur.getGreen(i), g / n), sharpen(blur.getBlue(i), b / n));
            }
        }
    }

    private static int sharpen(int value, int blurred) {
        return Math.max(0, Math.min(255, (int) ((value - AMOUNT * blurred) / (1 - AMOUNT))));
    }
}
