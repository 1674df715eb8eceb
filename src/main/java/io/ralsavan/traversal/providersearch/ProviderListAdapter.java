/*
 * Binds ProviderResponse items to rows inflated from search_list_provider and loads each row's
 * logo with Glide. createBinding inflates a row and installs one click listener, which reads the
 * row's current provider when it is tapped. bindItem stores the item in the binding and then picks
 * one of three logo paths: no logo, an SVG logo decoded as a PictureDrawable, or any other URL
 * loaded as an ordinary image. When there is no logo, or a load fails, a default drawable is
 * shown, and defaultImage chooses it from the provider's membership type.
 */
package io.ralsavan.traversal.providersearch;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.PictureDrawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.RequestBuilder;

import io.ralsavan.traversal.R;
import io.ralsavan.traversal.TraversalApp;
import io.ralsavan.traversal.model.MembershipType;
import io.ralsavan.traversal.model.apiresponse.ProviderResponse;
import io.ralsavan.traversal.databinding.ProviderItemBinding;
import io.ralsavan.traversal.ui.base.BaseBindingAdapter;
import io.ralsavan.traversal.ui.base.ItemClickListener;
import io.ralsavan.traversal.util.svg.GlideApp;
import io.ralsavan.traversal.util.svg.SvgSoftwareLayerSetter;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class ProviderListAdapter extends BaseBindingAdapter<ProviderResponse, ProviderItemBinding> {

    /**
     * This component is passed to every row inflate, so the binding adapters in the layout resolve
     * through it.
     */
    private final DataBindingComponent dataBindingComponent;
    /**
     * This callback may be null. The row click handler checks it before use, so a null callback
     * makes taps do nothing.
     */
    private final ItemClickListener<ProviderResponse> itemClickCallback;
    private List<ProviderResponse> providerList = new ArrayList<>();

    public ProviderListAdapter( DataBindingComponent dataBindingComponent, ItemClickListener<ProviderResponse> itemClickCallback) {
        this.dataBindingComponent = dataBindingComponent;
        this.itemClickCallback    = itemClickCallback;
    }

    /**
     * Compares the item's type with MembershipType's AIRLINE and TRANSPORTATION values using
     * Intrinsics.areEqual, which is null-safe equality. Any other type, including null, falls
     * through to the hotel drawable. For example, a type equal to getTRANSPORTATION() yields
     * ic_default_transportation. The app context is used, so no row view is needed.
     */
    public final Drawable defaultImage(ProviderResponse item) {
        Context appContext = TraversalApp.getAppContext();
        String type = item.getType();
        MembershipType companion = MembershipType.INSTANCE;
        return ContextCompat.getDrawable(appContext,
                Intrinsics.areEqual(type, companion.getAIRLINE()) ? R.drawable.ic_airline_default : Intrinsics.areEqual(type, companion.getTRANSPORTATION()) ? R.drawable.ic_default_transportation : R.drawable.ic_default_hotel);
    }

    @Override
    protected void bindItem(ProviderItemBinding binding, ProviderResponse item) {
        // Setting the provider first is what lets the click listener read the row's current item
        // through getProvider.
        binding.setProvider(item);
        String logo = item.getLogo();
        // Null or whitespace-only logos make no Glide request and show no placeholder; any
        // request still pending for this row is cleared.
        if (logo == null || StringsKt.isBlank(logo)) {
            GlideApp.with(binding.logo.getContext()).clear(binding.logo);
            binding.logo.setImageDrawable(defaultImage(item));
            return;
        }
        String logoUrl = item.getLogo();
        // The test is case-sensitive and needs no dot, because ignoreCase is false. A logo ending
        // in "svg" takes the PictureDrawable path, while one ending in ".SVG" takes the plain
        // image path.
        if (StringsKt.endsWith(logoUrl, "svg", false)) {
            ImageView imageView = binding.logo;
            // This request decodes to a PictureDrawable and attaches SvgSoftwareLayerSetter as its
            // listener. DiskCacheStrategy.ALL caches both the source and the decoded result. The
            // progress animation shows while the logo loads, and defaultImage supplies the error
            // drawable.
            RequestBuilder<PictureDrawable> requestBuilder = GlideApp.with(imageView.getContext()).as(PictureDrawable.class).listener(new SvgSoftwareLayerSetter()).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).placeholder(R.drawable.progress_animation).error(defaultImage(item));
            Uri uri = Uri.parse(logoUrl);
            requestBuilder.load(uri).into(binding.logo);
        } else {
            ImageView imageView = binding.logo;
            // A plain image URL loads straight from the string, with the same placeholder and
            // fallback as the SVG path.
            GlideApp.with(imageView.getContext()).load(logoUrl).error(defaultImage(item)).placeholder(R.drawable.progress_animation).into(binding.logo);
        }
    }

    @Override
    protected ProviderItemBinding createBinding(ViewGroup parent) {
        // attachToParent is false, so the parent supplies only layout parameters and the row is
        // attached later.
        ProviderItemBinding dataBinding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()),
                R.layout.search_list_provider,
                parent,
                false,
                dataBindingComponent);

        // The listener is installed once per inflated row and reads the provider at tap time. A
        // recycled row therefore reports the item it currently shows, and a row with no provider
        // set ignores taps.
        dataBinding.getRoot().setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        ProviderResponse embsProviderResponse = dataBinding.getProvider();
                        if(embsProviderResponse != null){
                            if(itemClickCallback != null)
                            itemClickCallback.onItemClick(view, embsProviderResponse, 0);
                        }
                    }
                }
        );
        return dataBinding;
    }




    /**
     * Static accessor that returns the adapter's click callback, which may be null.
     */
    public static final ItemClickListener getItemClickCallback(ProviderListAdapter adapter) {
        return adapter.itemClickCallback;
    }



}
