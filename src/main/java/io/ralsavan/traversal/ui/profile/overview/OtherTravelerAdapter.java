/*
 * Adapter for a list of traveler profiles. For each profile it shows the name, an avatar made from
 * the initials, and an action button whose text and color depend on selection mode. Each view
 * holder gets one OverviewClickListener, set on its binding the first time the holder is bound.
 * When a click comes in, the listener reads the profile that is bound at that moment and the
 * holder's adapter position, then passes them to the name listener or the delete listener.
 */
package io.ralsavan.traversal.ui.profile.overview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.ralsavan.traversal.R;
import io.ralsavan.traversal.TraversalApp;
import io.ralsavan.traversal.model.TravelerProfile;
import io.ralsavan.traversal.databinding.TravelerBinding;
import io.ralsavan.traversal.ui.base.BaseBindingAdapter;
import io.ralsavan.traversal.ui.base.BindingViewHolder;
import io.ralsavan.traversal.ui.base.ClickGuard;
import io.ralsavan.traversal.ui.base.ItemClickListener;

/**
 * A simple adapter implementation that shows traveler avatars and names.
 */
public final class OtherTravelerAdapter extends BaseBindingAdapter<TravelerProfile, TravelerBinding> {
    /**
     * Fixed when the adapter is built. It sets the button label and color once per binding and the
     * editable flag on every bind.
     */
    private final boolean selectionMode;

    private final ItemClickListener<TravelerProfile> nameClickListener;

    private final ItemClickListener<TravelerProfile> deleteClickListener;

    private final DataBindingComponent dataBindingComponent;

    /**
     * Reads the profile from the holder when the click happens, not when the listener is made, so
     * one listener stays correct after the holder is rebound to another item.
     */
    public final class OverviewClickListener extends ClickGuard {
        private final BindingViewHolder<TravelerBinding> holder;

        public OverviewClickListener(BindingViewHolder<TravelerBinding> holder) {
            super();
            this.holder = holder;
        }


        @Override
        public void onSingleClick(View v) {
            TravelerProfile profile;
            // The container and the name both go to the name listener. Clicks on any other view id
            // are ignored.
            switch (v.getId()) {
                case R.id.btnContainer:
                case R.id.tvName:
                    profile = holder.binding.getProfile();
                    // If no profile is bound or no listener was supplied, the click is dropped
                    // instead of failing.
                    if (null != profile && null != getNameClickListener()) {
                        getNameClickListener().onItemClick(v, profile, holder.getAdapterPosition());
                    }
                    break;

                case R.id.tvDelete:
                    profile = holder.binding.getProfile();
                    if (null != profile && null != getDeleteClickListener()) {
                        getDeleteClickListener().onItemClick(v, profile, holder.getAdapterPosition());
                    }
                    break;
            }
        }
    }

    public OtherTravelerAdapter(DataBindingComponent dataBindingComponent, boolean selectionMode, ItemClickListener<TravelerProfile> nameClickListener,
                                ItemClickListener<TravelerProfile> deleteClickListener) {
        super();
        this.dataBindingComponent = dataBindingComponent;
        this.selectionMode = selectionMode;
        this.nameClickListener = nameClickListener;
        this.deleteClickListener = deleteClickListener;
    }

    @Override
    public void onBindViewHolder(BindingViewHolder<TravelerBinding> holder, int position) {
        // The listener is created only for a new holder, so rebinding reuses it rather than
        // allocating a new object on every bind.
        if (holder.binding.getViewModel() == null) {
            holder.binding.setViewModel(new OverviewClickListener(holder));
        }
        super.onBindViewHolder(holder, position);
    }

    @Override
    protected void bindItem(TravelerBinding binding, TravelerProfile item) {
        binding.setProfile(item);
        // Selection mode, not the item, decides whether the row shows as editable.
        binding.setEditable(selectionMode);

        com.amulyakhare.textdrawable.util.ColorGenerator generator = com.amulyakhare.textdrawable.util.ColorGenerator.MATERIAL;
        // Falls back to "A" unless both names are non-empty. For example, "Maria" and "Lopez" give
        // "ML", while a missing surname gives "A".
        String initials = "A";
        String givenName = item.getGivenName();
        String surname = item.getSurname();
        if (givenName != null && givenName.length() > 0 && surname != null && surname.length() > 0) {
            initials = String.valueOf(givenName.charAt(0)) + surname.charAt(0);
        }
        // The color is taken from the initials text, so travelers with the same initials get the
        // same avatar color.
        int color = generator.getColor(initials);
        com.amulyakhare.textdrawable.TextDrawable drawable = com.amulyakhare.textdrawable.TextDrawable.builder().buildRound(initials, color);
        binding.avatar.setImageDrawable(drawable);
    }

    @Override
    protected TravelerBinding createBinding(ViewGroup parent) {
        // The inflated binding is cast to TravelerBinding, which assumes this layout produces that
        // binding class.
        ViewDataBinding dataBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.other_traveler_overview_item,
                parent, false, this.dataBindingComponent);
        TravelerBinding binding = (TravelerBinding) dataBinding;
        TextView tvDelete = binding.saveButton;
        // Label and color are set only here, once per new binding, which is fine because
        // selectionMode never changes. In selection mode the button reads "select" in blue,
        // otherwise "remove" in red.
        tvDelete.setText(TraversalApp.localizedString(this.selectionMode ? "select" : "remove"));
        binding.saveButton.setTextColor(ContextCompat.getColor(TraversalApp.getAppContext(), this.selectionMode ? R.color.new_blue_color : R.color.red_color));

        return binding;
    }

    /**
     * OverviewClickListener reads both listeners through these getters, and either one may be
     * null.
     */
    public final ItemClickListener<TravelerProfile> getDeleteClickListener() {
        return deleteClickListener;
    }

    public final ItemClickListener<TravelerProfile> getNameClickListener() {
        return nameClickListener;
    }
}
