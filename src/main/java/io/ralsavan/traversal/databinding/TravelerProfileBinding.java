/*
 * Binds a traveler profile form of three nested input cards, an action button, a divider and a
 * status text, and holds the TravelerProfile model and a ClickGuard presenter. The first and third
 * cards share one binding type and the second uses another, so the same field logic serves the
 * first and third cards. A subclass implements both setters and keeps the values in the protected
 * fields.
 */
package io.ralsavan.traversal.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import io.ralsavan.traversal.model.TravelerProfile;
import io.ralsavan.traversal.ui.base.ClickGuard;

public abstract class TravelerProfileBinding extends ViewDataBinding {
    @NonNull
    public final Button actionButton;
    @NonNull
    public final TextInputBinding2 firstCard;
    @NonNull
    public final TextInputBinding5 secondCard;
    @NonNull
    public final TextInputBinding2 thirdCard;
    @NonNull
    public final View divider;
    @NonNull
    public final TextView statusText;

    @Nullable
    protected TravelerProfile mTravelerProfile;
    /**
     * Set through setPresenter, null until then, and with no getter here.
     */
    @Nullable
    protected ClickGuard mPresenter;

    protected TravelerProfileBinding(@NonNull final Object _bindingComponent, @NonNull final View _root,
                                     final int _localFieldCount, @NonNull final Button actionButton,
                                     @NonNull final TextInputBinding2 firstCard, @NonNull final TextInputBinding5 secondCard,
                                     @NonNull final TextInputBinding2 thirdCard, @NonNull final View divider,
                                     @NonNull final TextView statusText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.firstCard = firstCard;
        this.secondCard = secondCard;
        this.thirdCard = thirdCard;
        this.divider = divider;
        this.statusText = statusText;
    }

    /**
     * The profile has no getter in this class, so the bound value stays internal to the binding.
     */
    public abstract void setTravelerProfile(@Nullable TravelerProfile travelerProfile);

    public abstract void setPresenter(@Nullable ClickGuard presenter);
}
