// Stand-in for Catalano Framework's Catalano.Imaging.Filters.Invert (not served), applied in place
// right after BradleyLocalThreshold in OptimizeScannerHelper.toGrayScale: the helper's caller inverts
// the result once more, so the OCR gets dark text on a light ground, as Tesseract reads best.
package Catalano.Imaging.Filters;

import Catalano.Imaging.FastBitmap;

public class Invert {
    public void applyInPlace(FastBitmap fb) {
        for (int i = 0; i < fb.getPixelCount(); i++) {
            if (fb.isGrayscale()) fb.setGray(i, 255 - fb.getGray(i));
            else fb.setRGB(i, 255 - fb.getRed(i), 255 - fb.getGreen(i), 255 - fb.getBlue(i));
        }
    }
}
