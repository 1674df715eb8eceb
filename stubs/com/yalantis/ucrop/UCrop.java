// Stand-in for uCrop's UCrop and UCrop.Options (com.yalantis:ucrop, the app's customised fork with
// setShowDriverLicense, setPPTitle, setLanguage, withAspectRatio(float), ...): builds the intent for
// UCropActivity, starts it for REQUEST_CROP and reads its result.
package com.yalantis.ucrop;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.yalantis.ucrop.model.AspectRatio;

public class UCrop {
    public static final int REQUEST_CROP = 69;
    public static final int RESULT_ERROR = 96;

    private static final String EXTRA_PREFIX = "com.yalantis.ucrop";
    public static final String EXTRA_INPUT_URI = EXTRA_PREFIX + ".InputUri";
    public static final String EXTRA_OUTPUT_URI = EXTRA_PREFIX + ".OutputUri";
    public static final String EXTRA_ERROR = EXTRA_PREFIX + ".Error";
    public static final String EXTRA_OUTPUT_IMAGE_WIDTH = EXTRA_PREFIX + ".ImageWidth";
    public static final String EXTRA_OUTPUT_IMAGE_HEIGHT = EXTRA_PREFIX + ".ImageHeight";

    private final Intent cropIntent = new Intent();
    private final Bundle cropOptionsBundle = new Bundle();

    public static UCrop of(Uri source, Uri destination) {
        return new UCrop(source, destination);
    }

    private UCrop(Uri source, Uri destination) {
        cropOptionsBundle.putParcelable(EXTRA_INPUT_URI, source);
        cropOptionsBundle.putParcelable(EXTRA_OUTPUT_URI, destination);
    }

    public UCrop withOptions(Options options) {
        cropOptionsBundle.putAll(options.getOptionBundle());
        return this;
    }

    public Intent getIntent(Context context) {
        cropIntent.setClass(context, UCropActivity.class);
        cropIntent.putExtras(cropOptionsBundle);
        return cropIntent;
    }

    /** The result comes back to the fragment's onActivityResult under REQUEST_CROP. */
    public void start(Context context, Fragment fragment) {
        fragment.startActivityForResult(getIntent(context), REQUEST_CROP);
    }

    public static Uri getOutput(Intent intent) {
        return intent.getParcelableExtra(EXTRA_OUTPUT_URI);
    }

    public static Throwable getError(Intent result) {
        return (Throwable) result.getSerializableExtra(EXTRA_ERROR);
    }

    public static class Options {
        public static final String EXTRA_ASPECT_RATIO = EXTRA_PREFIX + ".AspectRatio";
        public static final String EXTRA_ASPECT_RATIO_PRESET = EXTRA_PREFIX + ".AspectRatioPreset";

        private final Bundle optionBundle = new Bundle();

        public Bundle getOptionBundle() {
            return optionBundle;
        }

        /** Width / height of the crop; 0 or less leaves the ratio to the preset, or free. */
        public void withAspectRatio(float ratio) {
            optionBundle.putFloat(EXTRA_ASPECT_RATIO, ratio);
        }

        /** The preset at selectedByDefault is the crop's ratio when withAspectRatio gave none. */
        public void setAspectRatioOptions(int selectedByDefault, AspectRatio... aspectRatios) {
            optionBundle.putFloat(EXTRA_ASPECT_RATIO_PRESET, aspectRatios[selectedByDefault].getRatio());
        }

        // UCropActivity here crops at once, with no screen: the looks, texts, gestures and
        // instruction popup of the fork's crop screen are taken and change nothing.
        public void setHideBottomControls(boolean hide) { }
        public void setMaxScaleMultiplier(float multiplier) { }
        public void setShowConfirmation(boolean show) { }
        public void setCropFrameColor(int color) { }
        public void setShowDriverLicense(boolean show) { }
        public void setWarningMessage(String text) { }
        public void setReselectText(String text) { }
        public void setGestureDesc(String text) { }
        public void setToolbarTitle(String text) { }
        public void setShowPopupInstruction(boolean show) { }
        public void setPPTitle(String text) { }
        public void setPPDesc(String text) { }
        public void setPPBtnText(String text) { }
        public void setLanguage(String language) { }
        public void setAllowedGestures(int tabScale, int tabRotate, int tabAspectRatio) { }
        public void setFixAspectRatio(boolean fix) { }
        public void setFreeStyleCropEnabled(boolean enable) { }
        public void setShowCropGrid(boolean show) { }
        public void setToolbarColor(int color) { }
        public void setStatusBarColor(int color) { }
    }
}
