/*
 * Binds membership entries to list rows: createBinding inflates each row with the shared
 * DataBindingComponent, and bindItem sets the item on the binding, wires three click areas to
 * three separate listeners and, after a short delay, fills the first icon. The icon comes from the
 * item's custom logo URL through Glide, with a separate SVG path for URLs ending in svg.
 * getDefaultImage supplies the per-type fallback, used both for an empty URL and when a Glide load
 * fails.
 */
package io.ralsavan.traversal.membership.ui2;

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

import io.ralsavan.traversal.R;
import io.ralsavan.traversal.TraversalApp;
import io.ralsavan.traversal.databinding.MembershipBinding4;
import io.ralsavan.traversal.model.MembershipInfo;
import io.ralsavan.traversal.model.MembershipType;
import io.ralsavan.traversal.ui.base.BaseBindingAdapter;
import io.ralsavan.traversal.ui.base.ItemClickListener;
import io.ralsavan.traversal.util.svg.GlideApp;
import io.ralsavan.traversal.util.svg.SvgSoftwareLayerSetter;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class MembershipAdapter extends BaseBindingAdapter<MembershipInfo, MembershipBinding4> {
    /**
     * Passed to DataBindingUtil.inflate so the row layout's binding expressions resolve through
     * this component.
     */
    private final DataBindingComponent dataBindingComponent;
    /**
     * Each listener receives the clicked view and the row's item; the position argument is always
     * 0, so listeners must identify the row by the item and not by an index.
     */
    private final ItemClickListener<MembershipInfo> itemClickCallback;
    private final ItemClickListener<MembershipInfo> imageClickCallback;
    private final ItemClickListener<MembershipInfo> moreClickCallback;

    public MembershipAdapter(DataBindingComponent dataBindingComponent, ItemClickListener<MembershipInfo> itemClickCallback, ItemClickListener<MembershipInfo> imageClickCallBack, ItemClickListener<MembershipInfo> moreClickCallBack) {
        this.dataBindingComponent = dataBindingComponent;
        this.itemClickCallback = itemClickCallback;
        this.imageClickCallback = imageClickCallBack;
        this.moreClickCallback = moreClickCallBack;
    }

    @Override
    protected void bindItem(final MembershipBinding4 binding, final MembershipInfo item) {
        binding.setMembership(item);
        binding.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                itemClickCallback.onItemClick(it, item, 0);
            }
        });
        binding.iconOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                imageClickCallback.onItemClick(it, item, 0);
            }
        });
        binding.iconTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                moreClickCallback.onItemClick(it, item, 0);
            }
        });
        // The icon work is posted to the main looper and runs 200 ms after binding, using the
        // binding and item captured when this row was bound.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public final void run() {
                // A null or blank logo URL skips Glide entirely and assigns the type's default
                // drawable directly.
                if (item.getGetLogoByCustom() == null || StringsKt.isBlank(item.getGetLogoByCustom())) {
                    ImageView imageView = binding.iconOne;
                    imageView.setVisibility(View.INVISIBLE);
                    binding.iconOne.setImageDrawable(getDefaultImage(item));
                    return;
                }
                ImageView imageView2 = binding.iconOne;
                imageView2.setVisibility(View.VISIBLE);
                String url = item.getGetLogoByCustom();
                // URLs that StringsKt.endsWith matches against "svg" are decoded as PictureDrawable with
                // SvgSoftwareLayerSetter. All others go through Glide's ordinary load.
                if (StringsKt.endsWith(url, "svg", false)) {
                    // Caches every variant on disk, shows the animated progress drawable while
                    // loading and falls back to the type default if decoding or loading fails.
                    RequestBuilder<PictureDrawable> requestBuilder = GlideApp.with(binding.iconOne.getContext()).as(PictureDrawable.class).listener(new SvgSoftwareLayerSetter()).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).placeholder(R.drawable.progress_animation).error(getDefaultImage(item));
                    // The SVG request loads from a parsed Uri, while the plain branch below hands
                    // Glide the raw string.
                    Uri uri = Uri.parse(url);
                    requestBuilder.load(uri).into(binding.iconOne);
                } else {
                    GlideApp.with(binding.iconOne.getContext()).load(url).error(getDefaultImage(item)).placeholder(R.drawable.progress_animation).into(binding.iconOne);
                }
            }
        }, 200);
    }

    @Override
    protected MembershipBinding4 createBinding(ViewGroup parent) {
        // Inflated unattached, with attachToParent false, so the row view is returned rather than
        // added to parent here; the cast throws ClassCastException if the layout's generated
        // binding is another class.
        ViewDataBinding it = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.travel_document_list_item, parent, false, this.dataBindingComponent);
        return (MembershipBinding4) it;
    }

    /**
     * Chooses the fallback by null-safe comparison of the item's type with MembershipType
     * constants: AIRLINE gives the airline icon, TRANSPORTATION the transportation icon, and any
     * other type, null included, the hotel icon. For example, a type equal to getTRANSPORTATION()
     * fails the first test and matches the second. The drawable is resolved from the application
     * context, so it does not depend on the row's view.
     */
    public final Drawable getDefaultImage(MembershipInfo item) {
        Context context = TraversalApp.getAppContext();
        String type = item.getType();
        MembershipType membershipTypes = MembershipType.INSTANCE;
        return ContextCompat.getDrawable(context, Intrinsics.areEqual(type, membershipTypes.getAIRLINE()) ? R.drawable.ic_airline_default : Intrinsics.areEqual(type, membershipTypes.getTRANSPORTATION()) ? R.drawable.ic_default_transportation : R.drawable.ic_default_hotel);
    }
}
