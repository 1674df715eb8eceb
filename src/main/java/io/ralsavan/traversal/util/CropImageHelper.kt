/*
 * Launches image picking and cropping on behalf of a fragment. pickImage opens the Android Image
 * Cropper library's picker. selectToCropImage prepares a uCrop request for a given Uri and passes
 * every caller flag to advancedConfig, which packs them into UCrop.Options together with fixed
 * zoom, gesture, colour, language and localized popup text settings. The configured request is
 * then started with the fragment, so the crop result is delivered to that fragment.
 */
package io.ralsavan.traversal.util

import android.content.Context
import android.net.Uri

import androidx.fragment.app.Fragment

import com.theartofdev.edmodo.cropper.CropImage
import com.yalantis.ucrop.UCrop
import com.yalantis.ucrop.UCropActivity
import com.yalantis.ucrop.model.AspectRatio

import io.ralsavan.traversal.R
import io.ralsavan.traversal.TraversalApp

import java.io.File
import java.util.Locale

object CropImageHelper {

    /*
     * @param imageUri: image to crop
     * @param fragment: fragment context
     * @param showPopupInstruction: Add PopUp video instruction dialog if you want show otherwise don't add this. Default `false`
     * @param hideBottomControls: boolean
     * @param fixAspectRatio: boolean
     * @param showConfirmation: boolean
     * @param showDriverLicense: Special use case for Driver license. Default `false`
     * @param warningMessage: Display warning message. Default `null`
     */
    fun selectToCropImage(
        imageUri: Uri,
        context: Context,
        fragment: Fragment,
        aspectRatio: Float = 0f,
        showPopupInstruction: Boolean = false,
        hideBottomControls: Boolean,
        fixAspectRatio: Boolean = false,
        showConfirmation: Boolean = false,
        showDriverLicense: Boolean = false,
        warningMessage: String? = null,
        reselectText: String? = null,
        gestureDesc: String? = null,
        toolbarTitle: String? = null,
        cropFrameColor: Int? = null
    ) {
        // The output is always result.jpeg in the fragment's cache directory, so each crop
        // overwrites the previous result.
        val uCrop = UCrop.of(imageUri, Uri.fromFile(File(fragment.context?.cacheDir, "result.jpeg")))
        val config = advancedConfig(
            uCrop,
            context,
            aspectRatio = aspectRatio,
            hideBottomControls = hideBottomControls,
            showPopupInstruction = showPopupInstruction,
            fixAspectRatio = fixAspectRatio,
            showConfirmation = showConfirmation,
            showDriverLicense = showDriverLicense,
            warningMessage = warningMessage,
            reselectText = reselectText,
            gestureDesc = gestureDesc,
            toolbarTitle = toolbarTitle,
            cropFrameColor = cropFrameColor
        )
        // Nothing is launched if the fragment has no context, for example when it is detached, and
        // no error is raised.
        fragment.context?.let {
            config.start(it, fragment)
        }
    }

    /**
     * @param fragment: fragment context
     */
    fun pickImage(fragment: Fragment) {
        // This follows the same rule: the picker opens only while the fragment has a context, and
        // its result is returned to the fragment.
        fragment.context?.let {
            CropImage.startPickImageActivity(it, fragment)
        }
    }

    /**
     * @param uCrop: UCrop instance
     * @param aspectRatio: crop frame accsept ration
     * @param showPopupInstruction: Add PopUp video instruction dialog if you want show otherwise
     */
    private fun advancedConfig(
        uCrop: UCrop,
        context: Context,
        aspectRatio: Float,
        hideBottomControls: Boolean,
        showPopupInstruction: Boolean,
        fixAspectRatio: Boolean,
        showConfirmation: Boolean,
        showDriverLicense: Boolean,
        warningMessage: String?,
        reselectText: String?,
        gestureDesc: String?,
        toolbarTitle: String?,
        cropFrameColor: Int?
    ): UCrop {
        val options = UCrop.Options()
        options.setHideBottomControls(hideBottomControls)
        // This raises uCrop's zoom limit multiplier to 30.
        options.setMaxScaleMultiplier(30f)
        options.setShowConfirmation(showConfirmation)
        options.withAspectRatio(aspectRatio)
        // The frame colour is changed only when the caller supplies one; otherwise the library
        // default stays.
        cropFrameColor?.let { options.setCropFrameColor(it) }
        options.setShowDriverLicense(showDriverLicense)
        options.setWarningMessage(warningMessage)
        options.setReselectText(reselectText)
        options.setGestureDesc(gestureDesc)
        options.setToolbarTitle(toolbarTitle)
        options.setShowPopupInstruction(showPopupInstruction)
        // The popup title, description and button text come from TraversalApp.localizedString
        // using fixed keys.
        options.setPPTitle(TraversalApp.localizedString("take_pp_photo_title"))
        options.setPPDesc(TraversalApp.localizedString("take_pp_photo_desc"))
        options.setPPBtnText(TraversalApp.localizedString("got_it"))
        // The code is lowercased with Locale.ROOT so the result does not depend on the device
        // locale; a Turkish locale, for instance, would otherwise change how "I" is lowercased.
        val language = SharedPreferenceHelper.getCurrentLanguage(context).lowercase(Locale.ROOT)
        options.setLanguage(language)
        // uCrop takes one gesture setting per bottom tab, in the order scale, rotate, aspect
        // ratio, so the tabs here get SCALE, NONE and ALL.
        options.setAllowedGestures(
            UCropActivity.SCALE,
            UCropActivity.NONE,
            UCropActivity.ALL
        )
        options.setFixAspectRatio(fixAspectRatio)
        // Free-style cropping is always enabled, whatever the caller passes.
        options.setFreeStyleCropEnabled(true)
        // A ratio of 0 adds no preset. Any other value installs a single option titled DEFAULT,
        // selected as index 0, and -1 is mapped to 10, so 1.5 stays 1.5 while -1 becomes 10.
        if (aspectRatio != 0f) {
            options.setAspectRatioOptions(
                0, AspectRatio(
                    "DEFAULT",
                    if (aspectRatio == -1f) {
                        10f
                    } else {
                        aspectRatio
                    }
                )
            )
        }
        options.setShowCropGrid(false)
        // Toolbar and status bar colours are read from resources without a theme.
        options.setToolbarColor(context.resources.getColor(R.color.blackColor))
        options.setStatusBarColor(context.resources.getColor(R.color.colorPrimary))
        // The returned UCrop is only configured here; the caller is the one that starts it.
        return uCrop.withOptions(options)
    }
}
