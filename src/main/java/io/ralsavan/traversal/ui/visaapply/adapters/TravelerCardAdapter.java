/*
 * Shows one card per visa application request. onBindViewHolder gives each holder a single click
 * listener and sets the arrow's visibility from the editable flag before handing off to the base
 * binding. bindItem stores the request in the binding. It then reads the shared VisaApplyStore
 * package config to work out whether any category of this application was touched, and asks the
 * presenter for a navigate state that sets the status icon. Clicks on the traveler-info button
 * always reach their listener once a request is bound. Clicks on the remove button reach theirs
 * only while the status is in the open list and the adapter is editable.
 */
package io.ralsavan.traversal.ui.visaapply.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

import io.ralsavan.traversal.R;
import io.ralsavan.traversal.ui.base.BaseBindingAdapter;
import io.ralsavan.traversal.ui.base.BindingViewHolder;
import io.ralsavan.traversal.ui.base.ClickGuard;
import io.ralsavan.traversal.ui.base.ItemClickListener;
import io.ralsavan.traversal.camera.PodFieldHandler;
import io.ralsavan.traversal.databinding.VisaApplyBinding2;
import io.ralsavan.traversal.model.Pods;
import io.ralsavan.traversal.model.apirequest.CreateVisaApplicationRequest;
import io.ralsavan.traversal.model.apirequest.PackageConfigRequest;
import io.ralsavan.traversal.model.apirequest.VisaStatusRequest;
import io.ralsavan.traversal.ui.visaapply.VisaApplyStore;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class TravelerCardAdapter extends BaseBindingAdapter<CreateVisaApplicationRequest, VisaApplyBinding2> {
    private final DataBindingComponent dataBindingComponent;
    private final ItemClickListener<CreateVisaApplicationRequest> travelerInfoListener;
    private final ItemClickListener<CreateVisaApplicationRequest> removeListener;
    private final VisaApplyPresenter overviewHandler;
    /**
     * Controls the arrow's visibility and whether remove clicks go through. setEditable changes it
     * without redrawing anything, so rows already shown keep their old arrow until they are
     * rebound.
     */
    private boolean editable;
    /**
     * Removal is allowed only when this value is in VisaStatusRequest's open list; a null status
     * blocks removal entirely.
     */
    private String status;
    /**
     * Passed to the presenter unchanged when it computes each card's navigate state.
     */
    private boolean statusEnabled;

    /**
     * Reads the request from the holder's binding when the click happens, so a recycled holder
     * reports the item it shows now, not the one it was created for.
     */
    public final class TravelerCardClickListener extends ClickGuard {
        private BindingViewHolder<VisaApplyBinding2> holder;

        public TravelerCardClickListener(BindingViewHolder<VisaApplyBinding2> holder) {
            super();
            this.holder = holder;
        }

        @Override
        public void onSingleClick(View view) {
            int id = view.getId();
            CreateVisaApplicationRequest request;
            ItemClickListener<CreateVisaApplicationRequest> listener;
            // Any view other than the two buttons is ignored. Each branch also drops the click
            // when no request is bound or its listener is null.
            if (id != R.id.btnRemoveInfo) {
                if (id != R.id.btnTravelerInfo) {
                    return;
                }
                request = this.holder.binding.getRequest();
                if (request == null || TravelerCardAdapter.this.travelerInfoListener == null) {
                    return;
                }
                listener = TravelerCardAdapter.this.travelerInfoListener;
            } else {
                // Both the status check and the editable check must pass before a removal is
                // forwarded.
                if (TravelerCardAdapter.this.getStatus() == null) {
                    return;
                }
                List<String> listOpen = VisaStatusRequest.Companion.getListOpen();
                if (!listOpen.contains(TravelerCardAdapter.this.getStatus()) || !TravelerCardAdapter.this.isEditable()) {
                    return;
                }
                request = this.holder.binding.getRequest();
                if (request == null || TravelerCardAdapter.this.removeListener == null) {
                    return;
                }
                listener = TravelerCardAdapter.this.removeListener;
            }
            // The position is read from the holder when the click happens, so it reflects any
            // inserts or removals made since binding.
            listener.onItemClick(view, request, this.holder.getAdapterPosition());
        }
    }

    public TravelerCardAdapter(DataBindingComponent dataBindingComponent, ItemClickListener<CreateVisaApplicationRequest> travelerInfoListener, ItemClickListener<CreateVisaApplicationRequest> removeListener, VisaApplyPresenter overviewHandler, boolean editable, String status, boolean statusEnabled) {
        super();
        this.dataBindingComponent = dataBindingComponent;
        this.travelerInfoListener = travelerInfoListener;
        this.removeListener = removeListener;
        this.overviewHandler = overviewHandler;
        this.editable = editable;
        this.status = status;
        this.statusEnabled = statusEnabled;
    }


    public final String getStatus() {
        return this.status;
    }

    public final boolean isEditable() {
        return this.editable;
    }


    @Override
    protected void bindItem(VisaApplyBinding2 binding, CreateVisaApplicationRequest item) {
        // The item must be non-null, because its pods and application id are read right after this
        // without a check.
        binding.setRequest(item);


        List<Pods> list = item.getInputPods();
        if (list != null) {
            // The pods are copied into a new list before they are handed to the presenter.
            List pods = kotlin.collections.CollectionsKt.toList(list);
            if (pods != null) {
                PackageConfigRequest packageConfigRequest = VisaApplyStore.instance.getPackageConfigRequest();
                HashMap<String, Boolean> touchedCategories = null;
                HashMap<String, HashMap<String, Boolean>> categoryTouchedStatus = packageConfigRequest != null ? packageConfigRequest.getCategoryTouched() : null;
                if (categoryTouchedStatus != null) {
                    // Touched flags are keyed by the application id turned into a string, for
                    // example id 42 is looked up under "42".
                    touchedCategories = categoryTouchedStatus.get(String.valueOf(item.getApplicationId()));
                }
                // true when nothing is recorded for this application or any category was touched
                boolean touched = false;
                // For example, {"passport": false, "photo": true} gives touched = true. An empty
                // map, or one where every value is false, gives false. A missing entry for this
                // application gives true.
                if (touchedCategories != null) {
                    boolean noneTouched = true;
                    if (!touchedCategories.isEmpty()) {
                        Iterator<Map.Entry<String, Boolean>> it = touchedCategories.entrySet().iterator();
                        while (it.hasNext()) {
                            if (it.next().getValue().booleanValue()) {
                                noneTouched = false;
                                break;
                            }
                        }
                    }
                    if (!noneTouched) {
                        touched = true;
                    }
                } else {
                    touched = true;
                }

                // The presenter turns the pods, application id, status flag and touched flag into
                // the state that picks the icon.
                int navigateState = this.overviewHandler.getMainNavigateState(pods, item.getApplicationId(), this.statusEnabled, touched);
                PodFieldHandler.Companion.setVisaStatusIcon(binding.iconView, navigateState);
            }
        }
    }

    @Override
    protected VisaApplyBinding2 createBinding(ViewGroup viewGroup) {
        return DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.traveler_card_item, viewGroup, false, this.dataBindingComponent);
    }


    @Override
    public void onBindViewHolder(BindingViewHolder<VisaApplyBinding2> bindingViewHolder, int position) {
        // A holder is reused across positions, so its click listener is created only once and then
        // kept.
        if (bindingViewHolder.binding.getVisaInfo() == null) {
            bindingViewHolder.binding.setVisaInfo(new TravelerCardClickListener(bindingViewHolder));
        }
        // INVISIBLE keeps the arrow's space in the layout, so the card's layout is the same in
        // both modes.
        int visibility = this.editable ? View.VISIBLE : View.INVISIBLE;
        ImageView imageView = bindingViewHolder.binding.arrowIcon;
        imageView.setVisibility(visibility);
        super.onBindViewHolder(bindingViewHolder, position);
    }

    public final void setEditable(boolean editable) {
        this.editable = editable;
    }

    public final void setStatusEnabled(boolean statusEnabled) {
        this.statusEnabled = statusEnabled;
    }
}
