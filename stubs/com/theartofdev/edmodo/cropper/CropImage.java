// Stand-in for Android-Image-Cropper (com.theartofdev.edmodo:android-image-cropper, not served):
// only startPickImageActivity, which lets the user pick an image with the system's chooser; the
// result comes back to the fragment under PICK_IMAGE_CHOOSER_REQUEST_CODE.
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

public final class CropImage {
    public static final int PICK_IMAGE_CHOOSER_REQUEST_CODE = 200;

    private CropImage() {
    }

    public static void startPickImageActivity(Context context, Fragment fragment) {
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
        pick.setType("image/*");
        pick.addCategory(Intent.CATEGORY_OPENABLE);
        fragment.startActivityForResult(Intent.createChooser(pick, null), PICK_IMAGE_CHOOSER_REQUEST_CODE);
    }
}
