/*
 * Shows the bitmap in SingletonItem.image full screen, with a back arrow in the toolbar and, when
 * showMoreMenu is set, a more menu. The more action opens a dialog that saves the photo to the
 * gallery, with a notification, or shares it. Sharing first saves a fresh gallery copy, then hands
 * its Uri to a chooser. Leaving through back clears SingletonItem.image before popping the back
 * stack.
 */
package io.ralsavan.traversal.ui.visaapply.basephoto

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import io.ralsavan.traversal.R
import io.ralsavan.traversal.adapters.BindingComponent
import io.ralsavan.traversal.databinding.AbstractPhotoViewBinding
import io.ralsavan.traversal.ui.base.BaseFragment
import io.ralsavan.traversal.ui.base.OnBackPressedHandler
import io.ralsavan.traversal.util.DialogHelper
import io.ralsavan.traversal.util.common.AutoClearedValue
import io.ralsavan.traversal.util.common.CommonHelper
import io.ralsavan.traversal.util.common.Constants
import io.ralsavan.traversal.util.common.SingletonItem
import java.util.Calendar

/**
 * Shows the current photo full screen, with actions to save or share it.
 */
class ViewPhotoFullScreenFragment : BaseFragment(), OnBackPressedHandler  {

    private var dataBindingComponent: DataBindingComponent = BindingComponent(this)
    /**
     * Read only when the options menu is built, so a later change shows only after the menu is
     * rebuilt.
     */
    var showMoreMenu: Boolean = false
    /**
     * Holds the Uri of the copy saved for sharing; savePhotoToGallery has its own local of the
     * same name and does not touch this field.
     */
    var photoUri: Uri? = null

    lateinit var binding: AutoClearedValue<AbstractPhotoViewBinding>

    companion object {
        private var TAG: String = "ViewPhotoFullScreenFragment"
        fun getTag(): String = TAG
    }

    override fun onBackPressed(): Boolean {
        // Clears the shared bitmap so it is not kept after this screen closes.
        SingletonItem.image = null
        navigator().popBackStack()
        return true
    }

    fun showPhotoActionsDialog() {
        val actionItems = listOf(
            getLocalizedString("save_photo"),
            getLocalizedString("share_photo"),
            getLocalizedString("cancel"))

        DialogHelper.displaySelectDialog(context,
            null,
            actionItems.toTypedArray(),
            DialogInterface.OnClickListener { dialog, position ->
                dialog.dismiss()
                // Positions follow actionItems: 0 saves, 1 shares, 2 cancels.
                when (position) {
                    0 -> {
                        savePhotoToGallery(true)
                    }
                    1 -> {
                        // Each share writes a new gallery copy without a notification. With no
                        // image or a failed save, photoUri is null, the chooser title is empty and
                        // the stream extra is null.
                        photoUri = savePhotoToGallery(false)

                        val shareIntent = Intent(Intent.ACTION_SEND)
                        shareIntent.type = "image/jpeg"
                        shareIntent.putExtra(Intent.EXTRA_STREAM, photoUri)

                        val title = photoUri?.lastPathSegment ?: ""
                        startActivityForResult(Intent.createChooser(shareIntent, title), Constants.SHARE_FILE)
                    }
                    else -> {
                        dialog.dismiss()
                    }
                }
            })
    }

    /**
     * Returns null when there is no image or the save gives no Uri. The file is named from the
     * current time in milliseconds plus ".jpg". A notification and toast follow only when notify
     * is true and the save succeeded.
     */
    fun savePhotoToGallery(notify: Boolean): Uri? {
        var photoUri: Uri? = null
        val image = SingletonItem.image
        if (image != null) {
            val contentResolver = requireActivity().contentResolver
            val calendar = Calendar.getInstance()
            photoUri = CommonHelper.saveToGallery(contentResolver, image, "${calendar.timeInMillis}.jpg")

            if (photoUri != null && notify) {
                val intentAction = Intent(Intent.ACTION_VIEW)
                intentAction.setDataAndType(photoUri, "image/jpeg")
                // Tapping the notification opens the saved image in a viewer through ACTION_VIEW.
                val pIntent = PendingIntent.getActivity(requireContext(), 0, intentAction, 0)

                val builder = NotificationCompat.Builder(requireActivity(), "NorthwindApp")
                builder.setContentTitle(getLocalizedString("download"))
                builder.setSmallIcon(R.drawable.ic_launcher_trans)
                builder.setContentText(getLocalizedString("success"))
                builder.setContentIntent(pIntent)
                builder.setAutoCancel(true)

                // On Android O and later, a channel named after the app is created and its id
                // replaces the one passed to the builder's constructor.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    val channelId = getString(R.string.app_name)
                    val importance = NotificationManager.IMPORTANCE_HIGH
                    val mChannel = NotificationChannel(channelId, getString(R.string.app_name), importance)
                    val notificationManager = requireActivity().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                    notificationManager.createNotificationChannel(mChannel)
                    builder.setChannelId(channelId)
                }

                val notificationManager = NotificationManagerCompat.from(requireContext())
                // Uses a fixed id, so a later save replaces the earlier notification instead of
                // adding another.
                notificationManager.notify(1603, builder.build())

                Toast.makeText(requireContext(), getLocalizedString("success"), Toast.LENGTH_SHORT).show()
            }
        }

        return photoUri
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // The menu is cleared first, so the more item appears only when showMoreMenu is true.
        menu.clear()
        if (showMoreMenu) {
            inflater.inflate(R.menu.only_new_more, menu)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Without this call, onCreateOptionsMenu and onOptionsItemSelected are not invoked for
        // this fragment.
        setHasOptionsMenu(true)

        val dataBinding = DataBindingUtil.inflate<AbstractPhotoViewBinding>(
            inflater,
            R.layout.full_image_fragment,
            container,
            false,
            dataBindingComponent
        )

        binding = AutoClearedValue(this, dataBinding)
        // The bitmap must be in SingletonItem.image before this view is created; a null bitmap
        // leaves the view empty.
        binding.get().photoView.setImageBitmap(SingletonItem.image)
        val toolbar: Toolbar = binding.get().overlayView.findViewById(R.id.toolbar)
        setupToolbarWithTitle(toolbar, "", R.drawable.ic_arrow_left, View.OnClickListener {
            onBackPressed()
        })

        return dataBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The more action opens the dialog only while navigator().isNavigatingToUIElement(this)
        // holds; otherwise every item goes to the default handling.
        return if (navigator().isNavigatingToUIElement(this)) {
            when (item.itemId) {
                R.id.action_more -> {
                    showPhotoActionsDialog()
                    true
                }
                else -> {
                    super.onOptionsItemSelected(item)
                }
            }
        } else {
            super.onOptionsItemSelected(item)
        }
    }
}
