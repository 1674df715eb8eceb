/*
 * Binds emergency contacts into list rows and routes taps inside a row to two optional listeners.
 * createBinding inflates each row. onBindViewHolder sets the row's selection flag and attaches one
 * click handler per binding before passing the row to the base adapter. bindItem fills the contact
 * fields and, when phoneClickable is set, turns the phone number into a link that requests the
 * call permission and then places the call. selectedPosition is shared state: the check button
 * moves it, and the fragment resets it after each reload.
 */
package io.ralsavan.traversal.emergencycontact.ui;

import android.content.Intent;
import android.net.Uri;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.gun0912.tedpermission.TedPermission;

import io.ralsavan.traversal.R;
import io.ralsavan.traversal.TraversalApp;
import io.ralsavan.traversal.databinding.EmergencyContactBinding2;
import io.ralsavan.traversal.model.EmergencyContact;
import io.ralsavan.traversal.ui.base.BaseBindingAdapter;
import io.ralsavan.traversal.ui.base.BindingViewHolder;
import io.ralsavan.traversal.ui.base.ClickGuard;
import io.ralsavan.traversal.ui.base.ItemClickListener;
import io.ralsavan.traversal.ui.base.ItemSelectListener;
import io.ralsavan.traversal.util.DialogHelper;
import io.ralsavan.traversal.util.StringHelper;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * A RecyclerView adapter for [EmergencyContactFragment].
 */
public final class EmergencyContactAdapter extends BaseBindingAdapter<EmergencyContact, EmergencyContactBinding2> {
    /**
     * Passed to DataBindingUtil.inflate for every row, so row layouts get the same binding
     * component as the fragment.
     */
    private final androidx.databinding.DataBindingComponent dataBindingComponent;
    private final EmergencyContactFragment fragment;
    /**
     * Feeds binding.setEditable in bindItem.
     */
    private final boolean showCheckButton;
    /**
     * Feeds binding.setPrimary in bindItem.
     */
    private final boolean showEditButton;
    /**
     * When false, bindItem leaves phoneText untouched.
     */
    private final boolean phoneClickable;
    private final ItemSelectListener<EmergencyContact> editListener;
    private final ItemClickListener<EmergencyContact> checkListener;
    /**
     * Holds this adapter. The inner click handler calls notifyItemChanged through it.
     */
    private final EmergencyContactAdapter self;
    /**
     * Index of the single highlighted row, or -1 for none. The check button changes it, and so
     * does the fragment's refreshAdapterSelection.
     */
    private int selectedPosition;

    @Override
    public void onBindViewHolder(BindingViewHolder<EmergencyContactBinding2> holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        ViewDataBinding selectionBinding = holder.binding;
        Intrinsics.checkNotNullExpressionValue(selectionBinding, "holder.binding");
        ((EmergencyContactBinding2) selectionBinding).setRequired(position == this.selectedPosition);
        ViewDataBinding handlerBinding = holder.binding;
        Intrinsics.checkNotNullExpressionValue(handlerBinding, "holder.binding");
        // A handler is attached only once per binding. Recycled holders keep theirs, and the
        // handler reads the holder's position at click time, so reuse does not leave a stale
        // position behind.
        if (((EmergencyContactBinding2) handlerBinding).getClickHandler() == null) {
            ViewDataBinding targetBinding = holder.binding;
            Intrinsics.checkNotNullExpressionValue(targetBinding, "holder.binding");
            ((EmergencyContactBinding2) targetBinding).setClickHandler(new EmergencyContactAdapter.ItemClickHandler(holder));
        }

        super.onBindViewHolder(holder, position);
    }

    @Override
    protected void bindItem(final EmergencyContactBinding2 binding, EmergencyContact item) {
        Intrinsics.checkNotNullParameter(binding, "binding");
        Intrinsics.checkNotNullParameter(item, "item");
        binding.setContact(item);
        binding.setVisible(true);
        // The flags cross over: showEditButton drives setPrimary and showCheckButton drives
        // setEditable.
        binding.setPrimary(this.showEditButton);
        binding.setEditable(this.showCheckButton);
        if (phoneClickable) {
            final EmergencyContact contact = item;
            // The span is wrapped around the whole phone string, so tapping any part of the number
            // starts the call flow.
            SpannableString ss = new SpannableString(item.getPhone());
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View textView) {
                    Intrinsics.checkNotNullParameter(textView, "textView");
                    com.gun0912.tedpermission.PermissionListener permission = new com.gun0912.tedpermission.PermissionListener() {
                        @Override
                        public void onPermissionGranted() {
                            // Runs only after CALL_PHONE is granted. ACTION_CALL places the call
                            // directly instead of opening the dialer.
                            Intent intent = new Intent("android.intent.action.CALL");
                            // The number is passed through StringHelper.getOnlyNumber before it
                            // becomes a tel: URI.
                            intent.setData(Uri.parse("tel:" + StringHelper.getOnlyNumber(contact.getPhone())));
                            EmergencyContactAdapter.this.getFragment().startActivity(intent);
                        }

                        @Override
                        public void onPermissionDenied(List<String> deniedPermissions) {
                            // On denial, shows the localized denied_permission text in a simple
                            // message dialog.
                            DialogHelper.displaySimpleMessage(EmergencyContactAdapter.this.getFragment().getContext(), TraversalApp.localizedString("denied_permission"));
                        }
                    };
                    // The request is built against the fragment's activity. requireActivity throws
                    // if the fragment is detached when the link is tapped.
                    com.gun0912.tedpermission.PermissionBuilder request = TedPermission.with(EmergencyContactAdapter.this.getFragment().requireActivity());
                    request.setPermissionListener(permission);
                    request.setDeniedMessage(TraversalApp.localizedString("denied_permission"));
                    request.setPermissions("android.permission.CALL_PHONE");
                    ((TedPermission.Builder) request).check();
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    Intrinsics.checkNotNullParameter(ds, "ds");
                    super.updateDrawState(ds);
                    // Keeps the default link drawing, then forces an underline so the number reads
                    // as tappable.
                    ds.setUnderlineText(true);
                }
            };
            String phone = item.getPhone();
            // A null phone ends binding with a NullPointerException.
            if (phone == null) {
                Intrinsics.throwNpe();
                throw null;
            }

            // The span runs from 0 to the phone's length. For "555 0100" that is 0 to 8, which
            // covers every character.
            ss.setSpan(clickableSpan, 0, phone.length(), 33);
            TextView phoneView = binding.phoneText;
            Intrinsics.checkNotNullExpressionValue(phoneView, "binding.phone");
            phoneView.setText(ss, TextView.BufferType.SPANNABLE);
            // Without LinkMovementMethod, the TextView does not forward taps to the ClickableSpan.
            phoneView.setMovementMethod(LinkMovementMethod.getInstance());
            phoneView.setHighlightColor(0);
        }
    }

    @Override
    protected EmergencyContactBinding2 createBinding(ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // The parent supplies layout params, but the row is not attached here because RecyclerView
        // attaches rows itself.
        ViewDataBinding itemBinding = androidx.databinding.DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.emergency_contact_list_item, parent, false, this.dataBindingComponent);
        Intrinsics.checkNotNullExpressionValue(itemBinding, "DataBindingUtil\n        …se, dataBindingComponent)");
        return (EmergencyContactBinding2) itemBinding;
    }

    public final EmergencyContactAdapter getSelf() {
        return this.self;
    }

    public final EmergencyContactFragment getFragment() {
        return this.fragment;
    }

    public final ItemClickListener<EmergencyContact> getCheckListener() {
        return this.checkListener;
    }

    public final ItemSelectListener<EmergencyContact> getEditListener() {
        return this.editListener;
    }

    public EmergencyContactAdapter(androidx.databinding.DataBindingComponent dataBindingComponent, EmergencyContactFragment fragment, boolean showCheckButton, boolean showEditButton, boolean phoneClickable, ItemSelectListener<EmergencyContact> editListener, ItemClickListener<EmergencyContact> checkListener) {
        Intrinsics.checkNotNullParameter(dataBindingComponent, "dataBindingComponent");
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        this.dataBindingComponent = dataBindingComponent;
        this.fragment = fragment;
        this.showCheckButton = showCheckButton;
        this.showEditButton = showEditButton;
        this.phoneClickable = phoneClickable;
        this.editListener = editListener;
        this.checkListener = checkListener;
        this.self = this;
        // -1 means no row starts selected, so no row is marked required on the first bind.
        this.selectedPosition = -1;
    }

    public final int getSelectedPosition() {
        return this.selectedPosition;
    }

    public final void setSelectedPosition(int value) {
        this.selectedPosition = value;
    }

    /**
     * Dispatches a row's clicks by view id. Edit-related ids go to editListener. The check button
     * and every other id go to checkListener, and only the check button also moves the selection.
     */
    public final class ItemClickHandler extends ClickGuard {
        private final BindingViewHolder<EmergencyContactBinding2> holder;

        @Override
        public void onSingleClick(View v) {
            Intrinsics.checkNotNullParameter(v, "v");
            EmergencyContact contact;
            // A case that breaks out of the switch falls to the editListener call at the end. A
            // case that returns has already finished its own dispatch.
            switch (v.getId()) {
                // The container tap goes to editListener, and only when both the bound contact and
                // the listener are non-null.
                case R.id.btnContainer:
                    contact = ((EmergencyContactBinding2) this.holder.binding).getContact();
                    if (contact == null || EmergencyContactAdapter.this.getEditListener() == null) {
                        return;
                    }
                    break;

                case R.id.checkButton:
                    // Example: row 2 is selected and the check button on row 5 is tapped.
                    // selectedPosition becomes 5, and rows 2 and 5 are both rebound so the
                    // highlight moves.
                    int oldPosition = EmergencyContactAdapter.this.getSelectedPosition();
                    EmergencyContactAdapter.this.setSelectedPosition(this.holder.getAdapterPosition());
                    EmergencyContactAdapter.this.getSelf().notifyItemChanged(oldPosition);
                    EmergencyContactAdapter.this.getSelf().notifyItemChanged(EmergencyContactAdapter.this.getSelectedPosition());
                    // The contact is read after the selection change, and checkListener gets the
                    // same adapter position that was just stored.
                    contact = ((EmergencyContactBinding2) this.holder.binding).getContact();
                    if (contact != null && EmergencyContactAdapter.this.getCheckListener() != null) {
                        EmergencyContactAdapter.this.getCheckListener().onItemClick(v, contact, this.holder.getAdapterPosition());
                    }

                    return;
                // Edit-address and more-action taps share the same path to editListener as the
                // container.
                case R.id.editAddress:
                case R.id.moreAction:
                    contact = ((EmergencyContactBinding2) this.holder.binding).getContact();
                    if (contact == null || EmergencyContactAdapter.this.getEditListener() == null) {
                        return;
                    }
                    break;
                // Any other id is reported to checkListener without changing the selection.
                default:
                    contact = ((EmergencyContactBinding2) this.holder.binding).getContact();
                    if (contact != null && EmergencyContactAdapter.this.getCheckListener() != null) {
                        EmergencyContactAdapter.this.getCheckListener().onItemClick(v, contact, this.holder.getAdapterPosition());
                    }

                    return;
            }

            // Reached only from btnContainer, editAddress or moreAction, after both the contact
            // and editListener were checked to be non-null.
            EmergencyContactAdapter.this.getEditListener().onItemSelected(v, contact, this.holder.getAdapterPosition());
        }

        public ItemClickHandler(BindingViewHolder<EmergencyContactBinding2> holder) {
            super();
            this.holder = holder;
        }
    }
}
