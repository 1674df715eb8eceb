// Stand-in for uCrop's UCropActivity (com.yalantis:ucrop, the app's customised fork): reads the
// source image, crops it centred to the requested width / height ratio (the whole image when none
// is given), writes it as JPEG to the destination and returns RESULT_OK with the output Uri, or
// UCrop.RESULT_ERROR with the error. Declared in the manifest.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class UCropActivity extends Activity {
    // Gestures allowed on a tab of the crop screen (UCrop.Options.setAllowedGestures)
    public static final int NONE = 0;
    public static final int SCALE = 1;
    public static final int ROTATE = 2;
    public static final int ALL = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        Uri input = intent.getParcelableExtra(UCrop.EXTRA_INPUT_URI);
        Uri output = intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        float ratio = intent.getFloatExtra(UCrop.Options.EXTRA_ASPECT_RATIO, 0f);
        if (ratio <= 0) ratio = intent.getFloatExtra(UCrop.Options.EXTRA_ASPECT_RATIO_PRESET, 0f);
        try {
            Bitmap source;
            try (InputStream in = open(input)) {
                source = BitmapFactory.decodeStream(in);
            }
            if (source == null) throw new IOException("Can't decode the image " + input);
            int w = source.getWidth(), h = source.getHeight();
            if (ratio > 0) {
                if (w > h * ratio) w = Math.max(1, Math.round(h * ratio));
                else h = Math.max(1, Math.round(w / ratio));
            }
            Bitmap cropped = Bitmap.createBitmap(source, (source.getWidth() - w) / 2, (source.getHeight() - h) / 2, w, h);
            try (OutputStream out = "file".equals(output.getScheme())
                    ? new FileOutputStream(output.getPath()) : getContentResolver().openOutputStream(output)) {
                cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            setResult(RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output)
                    .putExtra(UCrop.EXTRA_OUTPUT_IMAGE_WIDTH, w).putExtra(UCrop.EXTRA_OUTPUT_IMAGE_HEIGHT, h));
        } catch (Exception e) {
            setResult(UCrop.RESULT_ERROR, new Intent().putExtra(UCrop.EXTRA_ERROR, e));
        }
        finish();
    }

    private InputStream open(Uri uri) throws FileNotFoundException {
        return "file".equals(uri.getScheme()) ? new FileInputStream(uri.getPath()) : getContentResolver().openInputStream(uri);
    }
}
