/*
 * Binds extra-service items into list rows, inflating each row through data binding with a
 * supplied binding component. Each bound row gets three tap handlers that forward the row's
 * current item to the details, price-breakdown and apply listeners. The row is then filled in:
 * price styling depends on whether a positive promotion price exists, labels get localized texts,
 * and passport items show extra labels. A tap at the right edge of the process-time label opens a
 * message dialog in the held activity.
 */
package io.ralsavan.traversal.ui.ets_service.adapter;

import android.app.Activity;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Dimension;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

import java.util.Objects;

import io.ralsavan.traversal.R;
import io.ralsavan.traversal.TraversalApp;
import io.ralsavan.traversal.ui.base.BaseBindingAdapter;
import io.ralsavan.traversal.ui.base.BindingViewHolder;
import io.ralsavan.traversal.ui.base.ItemClickListener;
import io.ralsavan.traversal.databinding.ExtraServiceBinding2;
import io.ralsavan.traversal.model.ExtraServiceType;
import io.ralsavan.traversal.model.extra_service.ExtraService;
import io.ralsavan.traversal.util.DialogHelper;

public final class ExtraServiceAdapter extends BaseBindingAdapter<ExtraService, ExtraServiceBinding2> {

    private final DataBindingComponent dataBindingComponent;
    /**
     * Any of the three listeners may be null; a tap on its control then does nothing.
     */
    private final ItemClickListener<ExtraService> detailsListener;
    private final ItemClickListener<ExtraService> priceBreakdownListener;
    private final ItemClickListener<ExtraService> applyListener;
    /**
     * Used only as the host for the process-time dialog.
     */
    private final Activity activity;

    public ExtraServiceAdapter(DataBindingComponent dataBindingComponent,
                               ItemClickListener<ExtraService> detailsListener, ItemClickListener<ExtraService> priceBreakdownListener,
                               ItemClickListener<ExtraService> applyListener, Activity activity) {
        this.dataBindingComponent = dataBindingComponent;
        this.detailsListener = detailsListener;
        this.priceBreakdownListener = priceBreakdownListener;
        this.applyListener = applyListener;
        this.activity = activity;
    }

    @Override
    public void onBindViewHolder(BindingViewHolder<ExtraServiceBinding2> holder, int position) {
        // The handlers read the item from the binding at tap time rather than capturing it, so a
        // recycled row reports whatever item it was last bound to; the position argument passed on
        // is always 0.
        holder.binding.dateLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (detailsListener != null) {
                    detailsListener.onItemClick(v, holder.binding.getExtraService(), 0);
                }
            }
        });
        holder.binding.durationLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (priceBreakdownListener != null) {
                    priceBreakdownListener.onItemClick(v, holder.binding.getExtraService(), 0);
                }
            }
        });
        holder.binding.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (applyListener != null) {
                    applyListener.onItemClick(v, holder.binding.getExtraService(), 0);
                }
            }
        });

        super.onBindViewHolder(holder, position);
    }

    @Override
    protected ExtraServiceBinding2 createBinding(ViewGroup parent) {
        // The binding component is passed so the layout's binding expressions resolve through it;
        // attachToParent is false, so parent only supplies layout parameters and the view is not
        // added to it here.
        return DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.extra_service_item, parent, false, dataBindingComponent);
    }

    @Override
    protected void bindItem(ExtraServiceBinding2 binding, ExtraService item) {
        binding.setExtraService(item);
        // The layout's own texts (descLabel: the per-person price) are applied first, so the
        // price texts set below are the ones shown.
        binding.executePendingBindings();

        // A missing price or missing promotion price counts as 0, so only a positive promotion
        // price takes the first branch; for example 49.0 shows both labels, while null or 0.0
        // hides descLabel.
        double newPrice = (item.getPrice() != null && item.getPrice().getPromotionPrice() != null) ? item.getPrice().getPromotionPrice() :0;
        if (newPrice > 0.0){
            binding.descLabel.setVisibility(View.VISIBLE);
            // OR sets only the strike-through bit and keeps the label's other paint flags.
            binding.labelFive.setPaintFlags(binding.labelFive.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            binding.labelFive.setTextSize(Dimension.SP, 14.0f);
            binding.labelFive.setTextColor(ContextCompat.getColor(TraversalApp.getAppContext(), R.color.grayBtn));

            binding.labelFive.setText(item.getPrice() == null ? null : item.getPrice().getPriceSpannablePerPerson());
            binding.descLabel.setText(item.getPrice() != null ? item.getPrice().getPromotionPriceSpannable() : null);
        }else {
            binding.descLabel.setVisibility(View.GONE);
            // AND with the complement clears only the strike-through bit, so a reused row that was
            // last styled by the promotion branch loses the line, size and color set there.
            binding.labelFive.setPaintFlags(binding.labelFive.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
            binding.labelFive.setTextSize(Dimension.SP, 23.0f);
            binding.labelFive.setTextColor(ContextCompat.getColor(TraversalApp.getAppContext(), R.color.TextValueGray));

            binding.labelFive.setText(item.getPrice() == null ? null : item.getPrice().getPriceSpannablePerPerson());
        }

        binding.container.setClipToOutline(true);

        binding.dateLabel.setText(TraversalApp.localizedString("details"));
        binding.durationLabel.setText(TraversalApp.localizedString("price_breakdown"));
        binding.button.setText(TraversalApp.localizedString("apply"));

        // Non-passport items hide both labels; for passports labelFour is always shown, and
        // labelTwo is shown only when the submit method is user_in_person.
        if (Objects.equals(item.getServiceType(), ExtraServiceType.INSTANCE.getPASSPORT())){
            binding.labelFour.setVisibility(View.VISIBLE);
            binding.labelTwo.setVisibility(View.VISIBLE);
            if (Objects.equals((item.getAttributes() == null ? null : item.getAttributes().getSubmitMethod()), "user_in_person")){
                // The key is built from the submit method, so user_in_person looks up
                // pp_submit_user_in_person.
                binding.labelTwo.setText(TraversalApp.localizedString("pp_submit_"+
                        (item.getAttributes() == null ? null : item.getAttributes().getSubmitMethod())));
            }else{
                binding.labelTwo.setVisibility(View.GONE);
            }
        }else{
            binding.labelFour.setVisibility(View.GONE);
            binding.labelTwo.setVisibility(View.GONE);
        }

        // Tapping the trailing drawable of the process time label shows its description.
        binding.labelOne.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // totalPaddingRight covers the right padding plus the trailing drawable, so
                    // with a width of 300 and a total right padding of 60, a release at x 240 or
                    // more opens the dialog.
                    if(event.getX() >= (binding.labelOne.getWidth() - binding.labelOne.getTotalPaddingRight())) {
                        DialogHelper.displaySimpleMessage(activity, TraversalApp.localizedString("process_time_description_US_passport"));
                    }
                }
                // Returns true for every event, so the label consumes all of its touches, not just
                // a release at the edge.
                return true;
            }
        });
    }
}
