/*
 * Lets a bitmap drawn under a non-identity canvas matrix land on the target bitmap scaled and
 * moved, with each pixel blended from its four nearest source pixels. The constructor and
 * setBitmap record the target bitmap before delegating, and setMatrix keeps a copy of the matrix.
 * drawBitmap reads both and falls back to the inherited drawing when there is no target or the
 * matrix is the identity. Otherwise it maps each covered target pixel back into the source and
 * asks sample for the blended colour.
 */
package io.ralsavan.traversal.camera;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLegacyCanvas;

/**
 * A canvas on a bitmap as the device draws it: a bitmap drawn through the canvas's matrix is
 * scaled and moved by it, smoothed between pixels (ImageHelper.getPhotoResize shrinks the photos
 * and scans it hands on this way). Robolectric's own canvas copies the bitmap's pixels unscaled.
 *
 * Registered for every test in src/test/resources/robolectric.properties (shadows=...).
 */
@Implements(Canvas.class)
public class ShadowDeviceCanvas extends ShadowLegacyCanvas {
    private Bitmap target;
    /**
     * Starts as the identity, so drawBitmap delegates until setMatrix sets another matrix; a null
     * matrix resets it to the identity.
     */
    private final Matrix matrix = new Matrix();

    @Implementation
    @Override
    protected void __constructor__(Bitmap bitmap) {
        target = bitmap;
        super.__constructor__(bitmap);
    }

    @Implementation
    @Override
    protected void setBitmap(Bitmap bitmap) {
        target = bitmap;
        super.setBitmap(bitmap);
    }

    @Implementation
    protected void setMatrix(Matrix m) {
        if (m == null) matrix.reset();
        else matrix.set(m);
    }

    @Implementation
    @Override
    protected void drawBitmap(Bitmap bitmap, float left, float top, Paint paint) {
        if (target == null || matrix.isIdentity()) {
            super.drawBitmap(bitmap, left, top, paint);
            return;
        }
        // The left/top offset is applied before the canvas matrix: with scale 0.5 and left 10,
        // source x 0 lands at target x 5.
        Matrix m = new Matrix(matrix);
        m.preTranslate(left, top);
        Matrix inverse = new Matrix();
        // A matrix with no inverse, such as a zero scale, draws nothing.
        if (!m.invert(inverse)) return;
        int sw = bitmap.getWidth(), sh = bitmap.getHeight(), tw = target.getWidth(), th = target.getHeight();
        RectF area = new RectF(0, 0, sw, sh);
        m.mapRect(area);
        // The mapped area, rounded outward and clipped to the target, bounds the loop; an empty
        // result returns early.
        int x0 = Math.max(0, (int) Math.floor(area.left)), y0 = Math.max(0, (int) Math.floor(area.top));
        int x1 = Math.min(tw, (int) Math.ceil(area.right)), y1 = Math.min(th, (int) Math.ceil(area.bottom));
        if (x0 >= x1 || y0 >= y1) return;
        int[] src = new int[sw * sh];
        bitmap.getPixels(src, 0, sw, 0, 0, sw, sh);
        int[] out = new int[tw * th];
        // The target's current pixels are read first so that pixels the loop skips keep their
        // colour when the whole array is written back.
        target.getPixels(out, 0, tw, 0, 0, tw, th);
        float[] p = new float[2];
        for (int y = y0; y < y1; y++) {
            for (int x = x0; x < x1; x++) {
                // Pixel centres are mapped: with scale 0.5, target x 0 (centre 0.5) maps to 1.0,
                // and minus 0.5 gives source x 0.5, midway between source pixels 0 and 1.
                p[0] = x + 0.5f;
                p[1] = y + 0.5f;
                inverse.mapPoints(p);
                float sx = p[0] - 0.5f, sy = p[1] - 0.5f;
                // Points more than half a pixel outside the source are skipped.
                if (sx < -0.5f || sy < -0.5f || sx > sw - 0.5f || sy > sh - 0.5f) continue;
                out[y * tw + x] = sample(src, sw, sh, sx, sy);
            }
        }
        target.setPixels(out, 0, tw, 0, 0, tw, th);
    }

    /** The colour between the four pixels around (x, y), each channel weighted by nearness. */
    private static int sample(int[] src, int w, int h, float x, float y) {
        // Neighbours are clamped to the edge and the weights to 0..1: x = -0.3 gives xa = 0 and fx
        // = 0, so edge pixel 0 is taken alone.
        int xa = clamp((int) Math.floor(x), w), ya = clamp((int) Math.floor(y), h);
        int xb = clamp(xa + 1, w), yb = clamp(ya + 1, h);
        float fx = Math.min(1, Math.max(0, x - xa)), fy = Math.min(1, Math.max(0, y - ya));
        int a = src[ya * w + xa], b = src[ya * w + xb], c = src[yb * w + xa], d = src[yb * w + xb];
        int out = 0;
        // Each 8-bit channel, alpha included, is blended separately: 0 and 255 with fx 0.5 and fy
        // 0 give round(127.5) = 128.
        for (int shift = 0; shift <= 24; shift += 8) {
            float top = ((a >>> shift) & 0xff) * (1 - fx) + ((b >>> shift) & 0xff) * fx;
            float bottom = ((c >>> shift) & 0xff) * (1 - fx) + ((d >>> shift) & 0xff) * fx;
            out |= Math.round(top * (1 - fy) + bottom * fy) << shift;
        }
        return out;
    }

    private static int clamp(int v, int size) {
        return Math.max(0, Math.min(size - 1, v));
    }
}
