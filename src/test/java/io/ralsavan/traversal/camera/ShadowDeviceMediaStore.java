package io.ralsavan.traversal.camera;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * The device's media store reading an image (MediaStore.Images.Media.getBitmap, which the passport
 * scanner reads its cropped scan with): the image's own pixels, decoded from the file or content
 * the Uri names. Robolectric's own media store hands back a blank 100 x 100 bitmap.
 *
 * Registered for every test in src/test/resources/robolectric.properties (shadows=...).
 */
@Implements(MediaStore.Images.Media.class)
public class ShadowDeviceMediaStore {
    @Implementation
    protected static Bitmap getBitmap(ContentResolver cr, Uri url) throws IOException {
        try (InputStream in = ContentResolver.SCHEME_FILE.equals(url.getScheme()) ? new FileInputStream(url.getPath()) : cr.openInputStream(url)) {
            return BitmapFactory.decodeStream(in);
        }
    }
}
