// Stand-in for tess-two's com.googlecode.tesseract.android.TessBaseAPI (its native libraries are
// built for Android devices and don't load on the JVM): the same calls, handed to Debian's
// libtesseract5 through Tess4J's JNA mapping (TessAPI). The Bitmap goes to Tesseract as RGB bytes
// read with getPixels.
package com.googlecode.tesseract.android;

import android.graphics.Bitmap;

import com.sun.jna.Pointer;

import net.sourceforge.tess4j.ITessAPI;
import net.sourceforge.tess4j.TessAPI;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

public class TessBaseAPI {
    private ITessAPI.TessBaseAPI handle = TessAPI.INSTANCE.TessBaseAPICreate();

    /**
     * datapath is the folder that holds tessdata/ (with language.traineddata in it). Returns
     * whether Tesseract could start with that language.
     */
    public boolean init(String datapath, String language) {
        if (datapath == null) throw new IllegalArgumentException("Data path must not be null!");
        File tessdata = new File(datapath, "tessdata");
        if (!tessdata.isDirectory()) throw new IllegalArgumentException("Data path must contain subfolder tessdata!");
        return TessAPI.INSTANCE.TessBaseAPIInit3(handle(), tessdata.getPath(), language) == 0;
    }

    /** Tesseract's own debug output is not wanted here. */
    public void setDebug(boolean enabled) {
    }

    public boolean setVariable(String var, String value) {
        return TessAPI.INSTANCE.TessBaseAPISetVariable(handle(), var, value) != 0;
    }

    public void setImage(Bitmap bmp) {
        int w = bmp.getWidth(), h = bmp.getHeight();
        int[] pixels = new int[w * h];
        bmp.getPixels(pixels, 0, w, 0, 0, w, h);
        ByteBuffer rgb = ByteBuffer.allocateDirect(w * h * 3);
        for (int p : pixels) {
            rgb.put((byte) (p >> 16)).put((byte) (p >> 8)).put((byte) p);
        }
        rgb.flip();
        TessAPI.INSTANCE.TessBaseAPISetImage(handle(), rgb, w, h, 3, w * 3);
    }

    /** The text of the image given to setImage, without the line breaks Tesseract adds at the end. */
    public String getUTF8Text() {
        Pointer text = TessAPI.INSTANCE.TessBaseAPIGetUTF8Text(handle());
        if (text == null) return null;
        try {
            return text.getString(0, StandardCharsets.UTF_8.name()).trim();
        } finally {
            TessAPI.INSTANCE.TessDeleteText(text);
        }
    }

    /** Forgets the image and the results; the language stays loaded. */
    public void clear() {
        TessAPI.INSTANCE.TessBaseAPIClear(handle());
    }

    /** Frees Tesseract; the object can't be used after this. */
    public void end() {
        TessAPI.INSTANCE.TessBaseAPIEnd(handle());
        TessAPI.INSTANCE.TessBaseAPIDelete(handle);
        handle = null;
    }

    private ITessAPI.TessBaseAPI handle() {
        if (handle == null) throw new IllegalStateException("end() was called");
        return handle;
    }
}
