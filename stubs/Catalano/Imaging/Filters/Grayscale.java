// Stand-in for Catalano Framework's Catalano.Imaging.Filters.Grayscale (not served): turns an RGB
// FastBitmap gray in place; Algorithm.Lightness takes (max + min) / 2 of the channels.
package Catalano.Imaging.Filters;

import Catalano.Imaging.FastBitmap;

public class Grayscale {
    public enum Algorithm {
        Lightness
    }

    /** Lightness is the only algorithm asked for. */
    public Grayscale(Algorithm algorithm) {
    }

    public void applyInPlace(FastBitmap fb) {
        if (fb.isGrayscale()) return;
        int[] gray = new int[fb.getPixelCount()];
        for (int i = 0; i < gray.length; i++) {
            int r = fb.getRed(i), g = fb.getGreen(i), bl = fb.getBlue(i);
            gray[i] = (Math.max(r, Math.max(g, bl)) + Math.min(r, Math.min(g, bl))) / 2;
        }
        fb.setImage(fb.getWidth(), fb.getHeight(), gray, true);
    }
}
