/*
 * Binds each review row to a Pods item: a localized title, then either its review text or the
 * images its value refers to, with an SSN value masked behind a click toggle. bindItem chooses the
 * branch from the item's format and passes image loads to ImageHelper with one of three callbacks,
 * each of which posts its bitmap to the main thread. Rows are reused, so bindItem resets layout,
 * visibility, drawables and the click listener on every bind. It also stamps the image container
 * with a new tag object, and a callback adds its bitmap only while that tag is still the one it
 * captured. setLoading drives the spinner icon that a load result turns off.
 */
package io.ralsavan.traversal.ui.visaapply.basephoto

import android.content.Context
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import io.ralsavan.traversal.R
import io.ralsavan.traversal.TraversalApp
import io.ralsavan.traversal.databinding.ImageCollectionBinding
import io.ralsavan.traversal.model.Pods
import io.ralsavan.traversal.model.TypeFrontEnd
import io.ralsavan.traversal.ui.base.BaseBindingAdapter
import io.ralsavan.traversal.ui.base.ResultCallback
import io.ralsavan.traversal.util.ImageHelper
import io.ralsavan.traversal.util.common.Util

class ReviewPodAdapter(
    private val bindingComponent: DataBindingComponent
) : BaseBindingAdapter<Pods, ImageCollectionBinding>() {

    /**
     * Shows the icon as a spinner that turns once per 1200 ms about its own centre (pivot 0.5, 0.5
     * relative to itself) and repeats without end. When loading is false, the icon is hidden and
     * its animation is set to null, so a reused row does not keep spinning.
     */
    fun setLoading(context: Context, view: ImageView, loading: Boolean) {
        val rotate: RotateAnimation?
        if (loading) {
            view.visibility = View.VISIBLE
            view.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_loading))
            rotate =
                RotateAnimation(0F, 360F, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f).apply {
                    interpolator = LinearInterpolator()
                    repeatCount = Animation.INFINITE
                    duration = 1200
                }

        } else {
            view.visibility = View.GONE
            rotate = null
        }
        view.animation = rotate
    }

    override fun bindItem(binding: ImageCollectionBinding, item: Pods) {
        // Only names containing "email" get fresh params with weight 0, which shrinks the title to
        // its content. A null name takes the else branch.
        if (item.name?.contains("email") == true) {
            binding.countText.layoutParams =
                LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0f)
            binding.countText.gravity = GravityCompat.END
            binding.titleText.layoutParams =
                LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0f)
        } else {
            // The existing params are edited rather than replaced, so any weight they carry is
            // kept. The value takes the full width, as on email rows; a width of 0 would hide it.
            val layoutParams = binding.countText.layoutParams
            layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT
            layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT
            binding.countText.layoutParams = layoutParams
            binding.countText.gravity = GravityCompat.END
        }
        // When nameDisplay is null, the raw name is localized instead.
        binding.titleText.text = TraversalApp.localizedString(item.nameDisplay ?: item.name)

        // A reused row drops the images of the item it showed before, and its new tag keeps the
        // loads still running for that item from adding theirs.
        binding.imageCollection.removeAllViews()
        binding.imageCollection.tag = Any()
        // A single uploaded file: item.value must be one String. The title goes to full width
        // because the value text is hidden, and this replaces the email-row title params set
        // above.
        if (item.format == TypeFrontEnd.upload_file.name && item.value != null) {
            binding.countText.visibility = View.GONE
            binding.titleText.layoutParams =
                LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            binding.imageCollection.visibility = View.VISIBLE
            setLoading(binding.icon.context, binding.icon, true)
            ImageHelper.loadImageGlide(binding.titleText.context, item.value as String, SingleImageCallback(binding))
        } else if (item.format == TypeFrontEnd.upload_files.name && item.value != null) {
            binding.countText.visibility = View.GONE
            binding.imageCollection.visibility = View.VISIBLE
            binding.titleText.layoutParams =
                LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)

            var count = 0

            // count is the list size minus one, and is set only for more than two items: 5 items
            // give count 4, while 0 to 2 items leave it at 0. So count > 1 holds for every list of
            // three or more. Those rows load only the first entry with a "+4"-style badge, and
            // shorter lists load each entry.
            if ((item.value as ArrayList<*>?)?.size ?: 0 > 2) {
                count = (item.value as ArrayList<*>).size - 1
            }

            setLoading(binding.icon.context, binding.icon, true)
            if (count > 1) {
                ImageHelper.loadImageGlide(
                    TraversalApp.getRunningContext(),
                    (item.value as ArrayList<*>)[0] as String,
                    CountedImageCallback(binding, count)
                )
            } else (item.value as ArrayList<*>?)?.forEach {
                // Each entry must be a String. There is one MultiImageCallback per entry, so
                // images are added in the order their results are posted.
                ImageHelper.loadImageGlide(TraversalApp.getRunningContext(), it as String, MultiImageCallback(binding))
            }

        } else {
            // Any other format shows the prepared review text; the SSN check below may then
            // overwrite it.
            binding.imageCollection.visibility = View.GONE
            binding.countText.visibility = View.VISIBLE
            binding.countText.text = item.valueReview
        }
        // This runs after the format branches and replaces the shown text with the mask and an eye
        // icon. The else branch clears both the icon and the listener, because a reused row may
        // still carry them from an SSN item.
        if (item.format == TypeFrontEnd.input_usa_ssn.name) {
            binding.countText.text = "***********"
            binding.countText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_password_on, 0)
            binding.countText.setOnClickListener(PasswordToggleListener(binding, item))
        } else {
            binding.countText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            binding.countText.setOnClickListener(null)
        }
    }

    /**
     * Decides what to show by comparing the current text with the mask. Masked text reveals
     * valueReview with the off icon; anything else goes back to the mask with the on icon.
     */
    private class PasswordToggleListener(private val binding: ImageCollectionBinding, private val item: Pods) : View.OnClickListener {
        override fun onClick(v: View?) {
            if (binding.countText.text == "***********") {
                binding.countText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_password_off, 0)
                binding.countText.text = item.valueReview
            } else {
                binding.countText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_password_on, 0)
                binding.countText.text = "***********"

            }
        }
    }

    /**
     * Inflates review_pod_item with the adapter's binding component. attachToParent is false, so
     * the view is not added to parent here.
     */
    override fun createBinding(parent: ViewGroup): ImageCollectionBinding = DataBindingUtil.inflate(
        LayoutInflater.from(parent.context),
        R.layout.review_pod_item,
        parent,
        false,
        bindingComponent
    )

    private inner class SingleImageCallback(private val binding: ImageCollectionBinding) : ResultCallback<Bitmap> {
        // The row's tag when this load was started.
        private val load = binding.imageCollection.tag
        // Posting to the main looper keeps view changes on the UI thread, whichever thread
        // delivers the result.
        override fun onResult(result: Bitmap?) {
            Handler(Looper.getMainLooper()).post(SingleImageUiRunnable(result)
            )
        }

        private inner class SingleImageUiRunnable(private val bitmap: Bitmap?) : Runnable {
            override fun run() {
                // Only a non-null bitmap stops the spinner. The tag check then drops a bitmap
                // whose load was started before the row was rebound.
                if (bitmap != null) {
                    setLoading(binding.icon.context, binding.icon, false)
                    if (binding.imageCollection.tag !== load) return
                    binding.imageCollection.addImage(bitmap)
                }
            }
        }
    }

    private inner class CountedImageCallback(private val binding: ImageCollectionBinding, private val count: Int) : ResultCallback<Bitmap> {
        // The row's tag when this load was started.
        private val load = binding.imageCollection.tag
        override fun onResult(result: Bitmap?) {
            Handler(Looper.getMainLooper()).post(
                CountedImageUiRunnable(result)
            )
        }

        private inner class CountedImageUiRunnable(private val bitmap: Bitmap?) : Runnable {
            override fun run() {
                if (bitmap != null) {
                    setLoading(binding.icon.context, binding.icon, false)
                    if (binding.imageCollection.tag !== load) return
                    binding.imageCollection.addImage(bitmap)
                    // The row gets two images: the first file, then the bitmap
                    // Util.drawTextToBitmap returns for it with text such as "+4".
                    val badgeBitmap = Util.drawTextToBitmap(TraversalApp.getRunningContext(), bitmap, "+$count")
                    binding.imageCollection.addImage(badgeBitmap)
                }
            }
        }
    }

    private inner class MultiImageCallback(private val binding: ImageCollectionBinding) : ResultCallback<Bitmap> {
        // The row's tag when this load was started.
        private val load = binding.imageCollection.tag
        override fun onResult(result: Bitmap?) {
            Handler(Looper.getMainLooper()).post(MultiImageUiRunnable(result)
            )
        }

        private inner class MultiImageUiRunnable(private val bitmap: Bitmap?) : Runnable {
            override fun run() {
                // Unlike the other two callbacks, any result, even null, hides the spinner, so the
                // first of several loads to finish hides it. The tag check still decides whether
                // the bitmap is added.
                setLoading(binding.icon.context, binding.icon, false)
                if (bitmap != null && binding.imageCollection.tag === load) {
                    binding.imageCollection.addImage(bitmap)
                }
            }
        }
    }

}
