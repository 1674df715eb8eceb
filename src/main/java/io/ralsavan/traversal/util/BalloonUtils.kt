package io.ralsavan.traversal.util

import android.content.Context
import android.text.method.LinkMovementMethod

import com.skydoves.balloon.ArrowOrientation
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonAnimation
import com.skydoves.balloon.ArrowPositionRules

import io.ralsavan.traversal.R

/**
 * Helper class for ballon popup
 */

object BalloonUtils {

    /**
     * @param context: Activity
     * @param text: popup message
     * @param arrow: arrow position
     * @param backgroundColor: background color pass `null` for default color
     * @param arrowOrientation: Ballon Popup Location.
     */
    fun balloonPopup(context: Context, text: String, arrow: Float, backgroundColor: Int? = null, arrowOrientation: ArrowOrientation = ArrowOrientation.BOTTOM): Balloon {
        // Builds a popup that closes on a tap or a touch outside. The link movement method makes
        // links in the text tappable. A null backgroundColor falls back to
        // R.color.new_splash_color.
        return Balloon.Builder(context)
            .setArrowSize(10)
            .setCornerRadius(15f)
            .setArrowPositionRules(ArrowPositionRules.ALIGN_ANCHOR)
            .setArrowOrientation(arrowOrientation)
            .setAlpha(0.88f)
            .setPadding(12)
            .setTextTypeface(1)
            .setArrowPosition(arrow)
            .setCornerRadius(5f)
            .setMovementMethod(LinkMovementMethod.getInstance())
            .setDismissWhenTouchOutside(true)
            .setText(text)
            .setTextColorResource(R.color.white)
            .setBackgroundColorResource(backgroundColor ?: R.color.new_splash_color)
            .setBalloonAnimation(BalloonAnimation.FADE)
            .setDismissWhenClicked(true)
            .build()
    }
}
