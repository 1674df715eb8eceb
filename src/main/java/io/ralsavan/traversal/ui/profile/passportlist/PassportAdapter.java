/*
 * Binds Passport items into list rows through data binding and turns taps on a row's text views
 * into listener callbacks. onBindViewHolder attaches a click handler to five views: expiry, name,
 * number and issued go to the item listener, while the status text goes to the separate action
 * listener. Each handler reads the passport from the row's binding at click time. It then passes
 * the tapped view, that passport and the holder's adapter position.
 */
package io.ralsavan.traversal.ui.profile.passportlist;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

import io.ralsavan.traversal.R;
import io.ralsavan.traversal.databinding.PassportBinding;
import io.ralsavan.traversal.model.Passport;
import io.ralsavan.traversal.ui.base.BaseBindingAdapter;
import io.ralsavan.traversal.ui.base.BindingViewHolder;
import io.ralsavan.traversal.ui.base.ItemClickListener;

public class PassportAdapter extends BaseBindingAdapter< Passport, PassportBinding> {
    private final DataBindingComponent bindingComponent;
    private final ItemClickListener<Passport> itemClickListener;
    private final ItemClickListener<Passport> actionClickListener;

    /**
     * Either listener may be null; the click handlers then ignore the tap rather than failing.
     */
    public PassportAdapter(DataBindingComponent bindingComponent, ItemClickListener<Passport> itemClickListener, ItemClickListener<Passport> actionClickListener) {
        this.bindingComponent = bindingComponent;
        this.itemClickListener = itemClickListener;
        this.actionClickListener = actionClickListener;
    }

    @Override
    protected PassportBinding createBinding( ViewGroup parent) {
        // Inflates without attaching to the parent, because the list attaches rows itself. It
        // passes the binding component so that the layout's binding adapters come from it.
        return DataBindingUtil.inflate(LayoutInflater.from( parent.getContext()), R.layout.traveler_passport_item, parent, false, this.bindingComponent);
    }

    /**
     * Reads the passport from the binding instead of capturing it at bind time, so a recycled row
     * reports whichever passport it shows now. A row with no passport set is ignored.
     */
    private void onPrimaryClicked( BindingViewHolder<PassportBinding> holder,  View it) {
         Passport passport = holder.binding.getPassport();
        if (passport != null && this.itemClickListener != null) {
            this.itemClickListener.onItemClick(it, passport, holder.getAdapterPosition());
        }
    }

    private void onSecondaryClicked( BindingViewHolder<PassportBinding> holder,  View it) {
         Passport passport = holder.binding.getPassport();
        if (passport != null && this.itemClickListener != null) {
            this.itemClickListener.onItemClick(it, passport, holder.getAdapterPosition());
        }
    }

    private void onTertiaryClicked( BindingViewHolder<PassportBinding> holder,  View it) {
         Passport passport = holder.binding.getPassport();
        if (passport != null && this.itemClickListener != null) {
            this.itemClickListener.onItemClick(it, passport, holder.getAdapterPosition());
        }
    }

    private void onQuaternaryClicked( BindingViewHolder<PassportBinding> holder,  View it) {
         Passport passport = holder.binding.getPassport();
        if (passport != null && this.itemClickListener != null) {
            this.itemClickListener.onItemClick(it, passport, holder.getAdapterPosition());
        }
    }

    /**
     * Same checks as the other handlers, but routes to actionClickListener, so a status tap can be
     * handled apart from the rest of the row.
     */
    private void onActionClicked( BindingViewHolder<PassportBinding> holder,  View it) {
         Passport passport = holder.binding.getPassport();
        if (passport != null && this.actionClickListener != null) {
            this.actionClickListener.onItemClick(it, passport, holder.getAdapterPosition());
        }
    }

    @Override
    public final void onBindViewHolder( BindingViewHolder<PassportBinding> holder, int position) {
        holder.binding.expiryText.setOnClickListener(view -> onPrimaryClicked(holder, view));
        holder.binding.nameText.setOnClickListener(view -> onSecondaryClicked(holder, view));
        holder.binding.numberText.setOnClickListener(view -> onTertiaryClicked(holder, view));
        holder.binding.issuedText.setOnClickListener(view -> onQuaternaryClicked(holder, view));
        holder.binding.statusText.setOnClickListener(view -> onActionClicked(holder, view));
        super.onBindViewHolder(holder, position);
    }

    @Override
    protected void bindItem( PassportBinding binding,  Passport item) {
        binding.setPassport(item);
    }
}
