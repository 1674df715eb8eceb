/*
 * Routes dialog taps: index 0 asks the presenter to generate a package, and index 1 opens profile
 * selection, whose result goes to SupportDocumentProfileCallback.
 */
package io.ralsavan.traversal.ui.visaapply.adapters

import android.content.Context
import android.content.DialogInterface

internal class ApplyDialogClickListener(
    val presenter: VisaApplyPresenter,
    val context: Context,
) : DialogInterface.OnClickListener {

    override fun onClick(dialogInterface: DialogInterface, which: Int) {
        when (which) {
            0 -> {
                presenter.generatePackage(context)
            }
            1 -> {
                presenter.navigationController.showProfileSelection(
                    true,
                    SupportDocumentProfileCallback(this)
                )
            }
        }
        // Runs after either branch, so any other index only closes the dialog.
        dialogInterface.dismiss()
    }
}
