// Stand-in for Catalano Framework's Catalano.Imaging.Filters.BradleyLocalThreshold (not served):
// Bradley's adaptive threshold of a gray image: a pixel turns black (0) when it is darker than the
// mean of the window around it by more than the limit, else white (255).
package Catalano.Imaging.Filters;

import Catalano.Imaging.FastBitmap;

public class BradleyLocalThreshold {
    private int windowSize = 41;
    private float pixelBrightnessDifferenceLimit = 0.15f;

    public void setPixelBrightnessDifferenceLimit(float limit) {
        pixelBrightnessDifferenceLimit = limit;
    }

    public void applyInPlace(FastBitmap fb) {
        if (!fb.isGrayscale()) throw new IllegalArgumentException("BradleyLocalThreshold works only with grayscale images.");
        int w = fb.getWidth(), h = fb.getHeight(), r = windowSize / 2;
        long[] sum = new long[(w + 1) * (h + 1)]; // sum[y][x]: the pixels above and left of (y, x)
        for (int y = 0; y < h; y++) {
            long row = 0;
            for (int x = 0; x < w; x++) {
                row += fb.getGray(y * w + x);
                sum[(y + 1) * (w + 1) + x + 1] = sum[y * (w + 1) + x + 1] + row;
            }
        }
        int[] out = new int[w * h];
        for (int y = 0; y < h; y++) {
            int y1 = Math.max(0, y - r), y2 = Math.min(h, y + r + 1);
            for (int x = 0; x < w; x++) {
                int x1 = Math.max(0, x - r), x2 = Math.min(w, x + r + 1);
                long total = sum[y2 * (w + 1) + x2] - sum[y1 * (w + 1) + x2] - sum[y2 * (w + 1) + x1] + sum[y1 * (w + 1) + x1];
                float mean = (float) total / ((x2 - x1) * (y2 - y1));
                out[y * w + x] = fb.getGray(y * w + x) < mean * (1 - pixelBrightnessDifferenceLimit) ? 0 : 255;
            }
        }
        fb.setImage(w, h, out, true);
    }
}
