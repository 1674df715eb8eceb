/*
 * Click listener that dismisses the warning card in the layout it was built with. A click fades
 * cardView to fully transparent over 400 ms, and when the animation ends the card is set to GONE
 * so it stops taking space in the layout. The cancel, repeat and start callbacks do nothing, so
 * setting GONE is the only step the animation's end triggers.
 */
package io.ralsavan.traversal.ui.ets_service.adapters;

import android.animation.Animator;
import android.view.View;
import android.widget.FrameLayout;

import io.ralsavan.traversal.databinding.ExtraServiceBinding;

import kotlin.jvm.internal.Intrinsics;

final class WarningDismissListener implements View.OnClickListener {
    final ExtraServiceBinding binding;

    WarningDismissListener(ExtraServiceBinding extraServiceBinding) {
        this.binding = extraServiceBinding;
    }

    @Override
    public final void onClick(View view) {
        this.binding.cardView.animate().alpha(0.0f).setDuration(400).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                FrameLayout frameLayout = WarningDismissListener.this.binding.cardView;
                Intrinsics.checkExpressionValueIsNotNull(frameLayout, "cvWarning");
                frameLayout.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }

            @Override
            public void onAnimationStart(Animator animator) {
            }
        });
    }
}
