// Stand-in for Catalano Framework's Catalano.Imaging.FastBitmap (not served): the pixels of an
// Android Bitmap to work on in place (imaging.core.ImageProcessor holds them), and back to a Bitmap.
package Catalano.Imaging;

import android.graphics.Bitmap;

import imaging.core.ImageProcessor;

public class FastBitmap extends ImageProcessor {

    public FastBitmap(Bitmap bitmap) {
        super(bitmap.getWidth(), bitmap.getHeight(), new int[bitmap.getWidth() * bitmap.getHeight()], false);
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int i = 0; i < pixels.length; i++) pixels[i] &= 0xFFFFFF;
    }

    public int getSize() {
        return getPixelCount();
    }

    public Bitmap toBitmap() {
        int[] argb = new int[pixels.length];
        for (int i = 0; i < argb.length; i++) {
            argb[i] = 0xFF000000 | (grayscale ? pixels[i] * 0x010101 : pixels[i]);
        }
        return Bitmap.createBitmap(argb, width, height, Bitmap.Config.ARGB_8888).copy(Bitmap.Config.ARGB_8888, true);
    }
}
