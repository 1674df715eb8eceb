// Stand-in under its short name (a Catalano.Imaging.Filters filter that could not be identified:
// no-argument constructor, applied in place right after BradleyLocalThreshold in
// OptimizeScannerHelper.toGrayScale). Taken as Catalano's Invert: the helper's caller inverts the
// result once more, so the OCR gets dark text on a light ground, as Tesseract reads best.
package e.a.b;

import Catalano.Imaging.FastBitmap;

public class j_2 {
    public void a(FastBitmap fb) {
        for (int i = 0; i < fb.getPixelCount(); i++) {
            if (fb.isGrayscale()) fb.setGray(i, 255 - fb.getGray(i));
            else fb.setRGB(i, 255 - fb.getRed(i), 255 - fb.getGreen(i), 255 - fb.getBlue(i));
        }
    }
}
