package io.ralsavan.traversal.ui.ets_service.order_overview

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import io.ralsavan.traversal.TraversalApp
import io.ralsavan.traversal.ui.base.FragmentNavigator
import io.ralsavan.traversal.order.view.OrderActionHandler
import io.ralsavan.traversal.model.apiresponse.OutputContent
import io.ralsavan.traversal.util.DialogHelper
import io.ralsavan.traversal.util.DownloadHelper
import io.ralsavan.traversal.util.EmailHelper
import io.ralsavan.traversal.util.common.CommonHelper
import io.ralsavan.traversal.util.common.Constants

/**
 * Handler of actions performed on the state of ETSOrderOverview view
 *
 * @constructor
 *
 * Constructor. Sets the navigation controller for future use.
 *
 * @param navigationController Navigation controller.
 */
abstract class ETSOrderShareHandler(navigationController: FragmentNavigator) :
    OrderActionHandler(navigationController) {

    /** File name placeholder. */
    var fileName: String? = null

    init {
        this.navigationController = navigationController
    }

    /**
     * Position indexes the order's tasks; an out-of-range position or missing order data does
     * nothing instead of throwing.
     */
    override fun viewPods(context: Context, request: String, position: Int) {
        (fragment as OrderOverviewFragment).getOrderInfo()?.tasks?.getOrNull(position)?.inputPods?.let { pods ->
            navigationController.showPodsView(pods, request)
        }
    }

    override fun shareOrder() {
        var receiptFile = false

        // Array of Share Order method. Share Receipt File will be added in this array.
        // Attachment name will be added as well in this array.
        val listOfShare = ArrayList<String>()
        // Kept in step with the output entries of listOfShare, so a chosen dialog index can be
        // mapped back to its file.
        val listOfOutputs = ArrayList<OutputContent>()

        // If payment receipt file name is not null or empty, it will be considered in Share Dialog
        if (!(fragment as OrderOverviewFragment).getOrderInfo()?.payment?.receiptFile.isNullOrEmpty()) {
            // Add Share Receipt File option in Share Dialog.
            receiptFile = true
            // When present, the receipt option always sits at index 0, which shifts every output
            // option down by one.
            listOfShare.add(TraversalApp.getStringLocalization("share") + " " + TraversalApp.getStringLocalization(
                "receipt_file"
            ))
        }
        (fragment as OrderOverviewFragment).getOrderInfo()?.outputFiles?.let { output ->
            output.forEach {
                listOfShare.add(TraversalApp.getStringLocalization("share") + " " + TraversalApp.getStringLocalization(
                    it.value.fileName
                ))
                // Options follow the map's iteration order, and listOfOutputs is filled in that
                // same order.
                listOfOutputs.add(it.value)
            }
        }
        val contactUs = TraversalApp.getStringLocalization("contact_us")
        // Contact us goes last so it never shifts the output indices.
        listOfShare.add(contactUs)
        DialogHelper.displaySelectDialog(fragment.context,
            null,
            listOfShare.toTypedArray(),
            DialogInterface.OnClickListener { dialog, which ->
                dialog.dismiss()
                // Choices are matched by label text, so these strings must be built with the same
                // localization calls used when filling listOfShare.
                if (listOfShare[which] == TraversalApp.getStringLocalization("share") + " " + TraversalApp.getStringLocalization(
                        "receipt_file"
                    )
                ) {
                    // Example: order id 42 gives the localized receipt name plus "_42.pdf"; the
                    // share title is the same text without ".pdf".
                    fileName =
                        TraversalApp.getStringLocalization("receipt_file") + '_' + (fragment as OrderOverviewFragment).getOrderInfo()?.id + ".pdf"
                    downloadAndShare(
                        fileName ?: "",
                        (fragment as OrderOverviewFragment).getOrderInfo()?.payment?.receiptFile ?: "",
                        TraversalApp.getStringLocalization("receipt_file") + '_' + (fragment as OrderOverviewFragment).getOrderInfo()?.id
                    )
                } else if (listOfShare[which] == TraversalApp.getStringLocalization("contact_us")) {
                    EmailHelper.sendMail(
                        fragment.localizedString(
                            "email_support"
                        ),
                        fragment.localizedString(
                            "inquiry_about_order",
                            (fragment as OrderOverviewFragment).getOrderInfo()?.id.orEmpty()
                        ),
                        "",
                        this.fragment,
                        null
                    )
                } else {
                    // If receipt file option is available, it will occupy first option, hence, the index -1 from chosen option, to get file attached to this option.
                    fileName = TraversalApp.getStringLocalization(
                        listOfOutputs[if (receiptFile) which - 1 else which].fileName
                    ) + '_' + (fragment as OrderOverviewFragment).getOrderInfo()?.id + ".pdf"
                    downloadAndShare(
                        fileName ?: "",
                        listOfOutputs[if (receiptFile) which - 1 else which].fileUrl,
                        TraversalApp.getStringLocalization(
                            listOfOutputs[if (receiptFile) which - 1 else which].fileName
                        ) + '_' + (fragment as OrderOverviewFragment).getOrderInfo()?.id
                    )
                }
            })


    }

    /**
     * Method to sharing file from the given url.
     *
     * @param fileName download destination file name
     * @param url source file url
     * @param title title for Intent Share
     */
    fun downloadAndShare(
        fileName: String,
        url: String,
        title: String
    ) {
        // uriForShare must return a URI here; a null result throws NullPointerException before any
        // download starts.
        DownloadHelper.downloadItem(
            CommonHelper.uriForShare(
                fragment.requireContext(),
                fileName
            )!!,
            url,
            fragment.requireContext(),
            { updatedRequest ->
                // Share the downloaded file as a PDF.
                val shareIntent: Intent = Intent().apply {
                    action = Intent.ACTION_SEND
                    type = "application/pdf"
                    // The stream extra carries the downloaded file to the receiving app, and the
                    // PDF type lets the chooser offer apps that handle PDFs.
                    putExtra(
                        Intent.EXTRA_STREAM, updatedRequest.fileUri
                    )
                }
                // The chooser's result comes back to the fragment under request code
                // Constants.SHARE_FILE.
                fragment.startActivityForResult(
                    Intent.createChooser(
                        shareIntent,
                        title
                    ), Constants.SHARE_FILE
                )
            },
            { error ->
                timber.log.Timber.d(error.toString())
            }
        )
    }
}
