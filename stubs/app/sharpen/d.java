// Stand-in under its short name (library not identified; the calls are those of Catalano's
// Grayscale(Grayscale.Algorithm).applyInPlace): turns an RGB FastBitmap gray in place; b.Lightness
// takes (max + min) / 2 of the channels.
package app.sharpen;

import Catalano.Imaging.FastBitmap;

public class d {
    public enum b {
        Lightness
    }

    /** Lightness is the only algorithm asked for. */
    public d(b algorithm) {
    }

    public void b(FastBitmap fb) {
        if (fb.isGrayscale()) return;
        int[] gray = new int[fb.getPixelCount()];
        for (int i = 0; i < gray.length; i++) {
            int r = fb.getRed(i), g = fb.getGreen(i), bl = fb.getBlue(i);
            gray[i] = (Math.max(r, Math.max(g, bl)) + Math.min(r, Math.min(g, bl))) / 2;
        }
        fb.setImage(fb.getWidth(), fb.getHeight(), gray, true);
    }
}
