/*
 * Binds each membership row of a recycler list: the base adapter asks createBinding for an
 * inflated row and bindItem to fill it for one item. bindItem shows the optional description,
 * hands the item to the layout binding, and wires each tappable view to one of the four callbacks
 * given at construction, always passing position 0. The logo is fetched through Glide on the main
 * thread after a delay, using an SVG pipeline, a plain load or a type-based default drawable.
 * defaultImage is also Glide's error image, so a failed load ends on the same default as a missing
 * logo.
 */
package io.ralsavan.traversal.membership.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.PictureDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import io.ralsavan.traversal.R;
import io.ralsavan.traversal.TraversalApp;
import io.ralsavan.traversal.databinding.MembershipInfoBinding;
import io.ralsavan.traversal.model.MembershipInfo;
import io.ralsavan.traversal.model.MembershipType;
import io.ralsavan.traversal.ui.base.BaseBindingAdapter;
import io.ralsavan.traversal.ui.base.ItemClickListener;
import io.ralsavan.traversal.util.TextViewWithInstruction;
import io.ralsavan.traversal.util.svg.GlideApp;
import io.ralsavan.traversal.util.svg.SvgSoftwareLayerSetter;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

    public final class MembershipListAdapter extends BaseBindingAdapter<MembershipInfo, MembershipInfoBinding> {

        /**
         * Receives taps on the row container and on the instruction text; like the other three
         * callbacks it is called with position 0, not the row's adapter position.
         */
        private final ItemClickListener<MembershipInfo> itemClickCallback;
        private final ItemClickListener<MembershipInfo> imageClickCallback;
        private final ItemClickListener<MembershipInfo> longClickCallback;
        private final ItemClickListener<MembershipInfo> moreClickCallback;

        /**
         * Passed to DataBindingUtil.inflate so the row layout's binding adapters are resolved
         * through this component.
         */
        private final DataBindingComponent bindingComponent;

        public MembershipListAdapter(
            DataBindingComponent dataBindingComponent,
            ItemClickListener<MembershipInfo> itemClickCallback,
            ItemClickListener<MembershipInfo> imageClick,
            ItemClickListener<MembershipInfo> membershipLongClickCallback,
            ItemClickListener<MembershipInfo> moreClickCallBack)
        {
            this.bindingComponent = dataBindingComponent;
            this.itemClickCallback = itemClickCallback;
            this.imageClickCallback = imageClick;
            this.longClickCallback = membershipLongClickCallback;
            this.moreClickCallback = moreClickCallBack;
        }

        @Override
        protected void bindItem(MembershipInfoBinding binding, MembershipInfo item) {
            String description = item.getDescription();
            // A null or blank description clears the instruction, so a reused row keeps none from
            // the item it showed before.
            if (description != null && !StringsKt.isBlank(description)) {
                TextViewWithInstruction textViewWithInstruction = binding.instruction;
                Integer iconRes = R.drawable.ic_info;
                // The pair holds the info icon resource and the description text that the
                // instruction view renders together.
                textViewWithInstruction.setInstructionItem(new Pair<Integer, String>(iconRes, item.getDescription()));
            } else {
                binding.instruction.setInstructionItem(null);
            }
            binding.setMembership(item);
            // Listeners are replaced on every bind and capture the bound item, so a recycled row's
            // callbacks receive the item it currently shows.
            binding.instruction.setOnClickListener(new View.OnClickListener(){

                @Override
                public final void onClick(View view) {
                    itemClickCallback.onItemClick(view, item, 0);
                }
            });
            binding.container.setOnClickListener(new View.OnClickListener(){

                @Override
                public final void onClick(View view) {
                    itemClickCallback.onItemClick(view, item, 0);
                }
            });
            binding.icon.setOnClickListener(new View.OnClickListener(){

                @Override
                public final void onClick(View view) {
                    imageClickCallback.onItemClick(view, item, 0);
                }
            });
            // A plain tap on the detail only shows the hold-to-copy hint; the long press below
            // reaches longClickCallback instead.
            binding.detail.setOnClickListener((View.OnClickListener)HoldToCopyListener.INSTANCE);
            binding.detail.setOnLongClickListener(new View.OnLongClickListener(){

                @Override
                public final boolean onLongClick(View view) {
                    longClickCallback.onItemClick(view, item, 0);
                    // Returning true consumes the long press, so the detail's click listener does
                    // not also show the toast when the finger lifts.
                    return true;
                }
            });
            binding.arrow.setOnClickListener(new View.OnClickListener(){

                @Override
                public final void onClick(View view) {
                    moreClickCallback.onItemClick(view, item, 0);
                }
            });
            // the logo is loaded shortly after binding
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable(){

                @Override
                public final void run() {
                    // Runs 200 ms after the bind on the main looper, reading the logo URL from the
                    // item captured at bind time.
                    String logo = item.getGetLogoByCustom();
                    if (logo == null || StringsKt.isBlank(logo)) {
                        // Clearing the Glide request first stops an earlier load into this
                        // ImageView from later overwriting the default drawable.
                        GlideApp.with(binding.icon.getContext()).clear(binding.icon);
                        binding.icon.setImageDrawable(defaultImage(item));
                    } else {
                        String logoUrl = item.getGetLogoByCustom();
                        // The check is case-sensitive and looks only at the end of the string, so
                        // "logo.svg" takes the SVG path while "logo.SVG" or "logo.svg?v=2" fall to
                        // the plain load.
                        if (StringsKt.endsWith(logoUrl, "svg", false)) {
                            ImageView logoView = binding.icon;
                            // SVGs decode to a PictureDrawable with SvgSoftwareLayerSetter as the
                            // request listener. DiskCacheStrategy.ALL caches both source and
                            // decoded data, and the progress animation shows until the load
                            // succeeds or falls back to the default image.
                            RequestBuilder<PictureDrawable> requestBuilder = GlideApp.with(logoView.getContext()).as(PictureDrawable.class).listener(new SvgSoftwareLayerSetter()).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.progress_animation).error(defaultImage(item));
                            Uri uri = Uri.parse(logoUrl);
                            requestBuilder.load(uri).into(binding.icon);
                        } else {
                            ImageView logoView = binding.icon;
                            // Non-SVG URLs use Glide's default decoders with the same placeholder
                            // and error drawable.
                            GlideApp.with(logoView.getContext()).load(logoUrl).error(defaultImage(item)).placeholder(R.drawable.progress_animation).into(binding.icon);
                        }
                    }
                }
            }, 200);
        }

        @Override
        protected MembershipInfoBinding createBinding(ViewGroup viewGroup) {
            // attachToParent is false because the RecyclerView adds the row view itself.
            ViewDataBinding viewDataBinding = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.membership_list_item, viewGroup, false, this.bindingComponent);
            return (MembershipInfoBinding)viewDataBinding;
        }

        /**
         * Picks a fallback logo from the item's type: the AIRLINE value gives the airline icon,
         * TRANSPORTATION the transportation icon, and any other value the hotel icon. areEqual is
         * null-safe, so a null type compares without throwing and lands on the hotel drawable. The
         * drawable is loaded with the application context, not the row's.
         */
        public final Drawable defaultImage(MembershipInfo item) {
            Context context = TraversalApp.getAppContext();
            String type = item.getType();
            MembershipType membershipType = MembershipType.INSTANCE;
            return ContextCompat.getDrawable(context, (Intrinsics.areEqual(type, membershipType.getAIRLINE()) ? R.drawable.ic_airline_default : (Intrinsics.areEqual(type, membershipType.getTRANSPORTATION()) ? R.drawable.ic_default_transportation : R.drawable.ic_default_hotel)));
        }
    }
