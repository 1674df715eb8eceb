package io.ralsavan.traversal.util

import android.content.Context
import android.text.Spannable
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ImageSpan
import android.util.AttributeSet
import android.view.View

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

import com.skydoves.balloon.Balloon

class TextViewWithInstruction : AppCompatTextView {

    constructor(context: Context) : super(context)
    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet)
    constructor(context: Context, attributeSet: AttributeSet?, i: Int) : super(
        context,
        attributeSet,
        i
    )

    var instructionItem : Pair<Int, String>? = null

    /**
     * Built on first access, so the balloon text is read once; changing instructionItem afterwards
     * does not change it.
     */
    val balloon: Balloon by lazy {
        BalloonUtils.balloonPopup(context, instructionItem?.second ?: "", 0.9f)
    }

    var initBefore = false

    // Puts the instruction icon over the last character and makes it open the balloon on click.
    private fun addImages(context: Context, spannable: Spannable, f: Float): Boolean {
        if (spannable.length > 0 && instructionItem != null) {
            val drawable = ContextCompat.getDrawable(context, instructionItem!!.first)
            // Square icon, one line high; the float size is truncated to whole pixels.
            drawable!!.setBounds(0, 0, f.toInt(), f.toInt())
            val spanImage = ImageSpan(drawable)
            // 33 equals Spannable.SPAN_EXCLUSIVE_EXCLUSIVE, the same flag used for the click span
            // below.
            spannable.setSpan(spanImage, spannable.length - 1, spannable.length, 33)
            val clickableSpan: ClickableSpan = object : ClickableSpan() {
                override fun onClick(textView: View) {
                    // When the instruction text is blank, the icon is still drawn but a tap does
                    // nothing.
                    if (instructionItem?.second?.isNotBlank() == true) {
                        balloon.showAlignTop(textView)
                    }
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.isUnderlineText = true
                }
            }

            spannable.setSpan(
                clickableSpan, spannable.length - 1, spannable.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            initBefore = true
            return true
        }
        return false
    }

    private fun getTextWithImages(
        context: Context,
        charSequence: CharSequence,
        f: Float
    ): Spannable {
        var text = charSequence
        // Append a trailing '*' that the instruction icon is drawn over.
        if (instructionItem != null && text.isNotEmpty() && text[text.length - 1] != '*') {
            // "Visa" becomes "Visa *". Text already ending in '*' is left alone, so setting the
            // same text again does not add a second marker.
            text = "$text *"
        }

        val newSpannable = Spannable.Factory.getInstance().newSpannable(text)
        addImages(context, newSpannable, f)
        return newSpannable
    }

    override fun setText(text: CharSequence, type: BufferType) {

        val textWithImages = getTextWithImages(context, text, lineHeight.toFloat())
        // Always SPANNABLE, whatever type the caller asked for, because the text now carries
        // spans.
        super.setText(textWithImages, BufferType.SPANNABLE)
        // ClickableSpan only receives taps when LinkMovementMethod is set. Set after the text: a
        // new movement method on a view without spannable text sets the text again, and
        // getInstance() gives a new instance each time on newer Android.
        movementMethod = LinkMovementMethod.getInstance()
    }
}
