// Stand-in for Catalano Framework's Catalano.Imaging.Filters.ResizeBilinear (not served): resizes
// the image in place to the new size, each pixel interpolated from the four nearest.
package Catalano.Imaging.Filters;

import Catalano.Imaging.FastBitmap;

public class ResizeBilinear {
    private final int newWidth;
    private final int newHeight;

    public ResizeBilinear(int newWidth, int newHeight) {
        this.newWidth = newWidth;
        this.newHeight = newHeight;
    }

    public void applyInPlace(FastBitmap fb) {
        int w = fb.getWidth(), h = fb.getHeight();
        int[] out = new int[newWidth * newHeight];
        double xFactor = (double) w / newWidth, yFactor = (double) h / newHeight;
        for (int y = 0; y < newHeight; y++) {
            double oy = y * yFactor;
            int y0 = (int) oy, y1 = Math.min(y0 + 1, h - 1);
            double dy = oy - y0;
            for (int x = 0; x < newWidth; x++) {
                double ox = x * xFactor;
                int x0 = (int) ox, x1 = Math.min(x0 + 1, w - 1);
                double dx = ox - x0;
                int value = 0;
                // one channel (gray) or three (R, G, B), 8 bits each
                for (int shift = fb.isGrayscale() ? 0 : 16; shift >= 0; shift -= 8) {
                    double top = channel(fb, y0 * w + x0, shift) * (1 - dx) + channel(fb, y0 * w + x1, shift) * dx;
                    double bottom = channel(fb, y1 * w + x0, shift) * (1 - dx) + channel(fb, y1 * w + x1, shift) * dx;
                    value |= (int) (top * (1 - dy) + bottom * dy) << shift;
                }
                out[y * newWidth + x] = value;
            }
        }
        fb.setImage(newWidth, newHeight, out, fb.isGrayscale());
    }

    private static int channel(FastBitmap fb, int i, int shift) {
        return fb.isGrayscale() ? fb.getGray(i) : shift == 16 ? fb.getRed(i) : shift == 8 ? fb.getGreen(i) : fb.getBlue(i);
    }
}
