/*
 * Sets up the inherited camera screen for a front-camera capture at a fixed aspect ratio. In place
 * of the information panel, it shows a left placeholder icon and a one-button instruction dialog.
 * readArguments applies its settings after the parent's readArguments has run.
 * hideInformationLayout fills the dialog's title, body and button from localized strings, and the
 * button only closes the dialog.
 */
package io.ralsavan.traversal.ui.visaapply.photosubmission

import android.app.Dialog
import android.view.SurfaceHolder
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.core.content.ContextCompat
import io.ralsavan.traversal.R
import io.ralsavan.traversal.TraversalApp
import io.ralsavan.traversal.ui.base.OnBackPressedHandler
import io.ralsavan.traversal.camera.CameraFragment
import io.ralsavan.traversal.util.DialogHelper

class CameraPhotoSubmissionFragment : CameraFragment(), SurfaceHolder.Callback, View.OnClickListener, OnBackPressedHandler {
    companion object {
        private var TAG5: String = "CameraPhotoSubmissionFragment"
        fun getLogTag(): String {
            return TAG5
        }
    }

    /**
     * Holds the dialog it was built for, so the Got it button closes that same dialog instance.
     */
    private class DismissDialogClickListener(private val dialog: Dialog) : View.OnClickListener {
        override fun onClick(v: View) {
            dialog.dismiss()
        }
    }

    override fun readArguments() {
        super.readArguments()
        // These run after super.readArguments, so they are the last values set: front camera,
        // fixed aspect, pending capture, then the ratio.
        setUseBackCamera(false)
        setFixAspect(true)
        setPendingCapture(true)
        setAspectRatio(0.68749994f)
    }

    override fun hideInformationLayout() {
        binding.get().leftIcon.visibility = View.VISIBLE
        binding.get().leftIcon.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_place_holder_2))
        val dialog = DialogHelper.customDialog(this.getContext(), R.layout.ucrop_user_photo_instruction_dialog_fragment)
        dialog.findViewById<TextView>(R.id.title).text = TraversalApp.localizedString("take_pp_photo_title")
        dialog.findViewById<TextView>(R.id.tvContent).text = TraversalApp.localizedString("take_pp_photo_desc")
        dialog.findViewById<Button>(R.id.btnGotIt).text = TraversalApp.localizedString("got_it")
        dialog.findViewById<View>(R.id.btnGotIt).setOnClickListener(DismissDialogClickListener(dialog))
        dialog.show()
    }
}
