/*
 * View-setting helpers that data binding reaches through BindingComponent: Glide image loading, a
 * flag forwarded to BaseTextInputEditText, and bold toggling. The fragment given at construction
 * is used only for SVG requests, which ties them to its lifecycle, while other images load against
 * the view's context.
 */
package io.ralsavan.traversal.adapters;

import android.graphics.drawable.PictureDrawable;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.RequestBuilder;

import io.ralsavan.traversal.R;
import io.ralsavan.traversal.util.BaseTextInputEditText;
import io.ralsavan.traversal.util.svg.GlideApp;
import io.ralsavan.traversal.util.svg.SvgSoftwareLayerSetter;

import kotlin.text.StringsKt;

public final class ViewBindingAdapters {
    private final Fragment fragment;

    public ViewBindingAdapters(Fragment fragment) {
        this.fragment = fragment;
    }

    public final void loadImage(ImageView imageView, String url) {
        // A null url clears the drawable so the view does not keep an earlier image.
        if (url == null) {
            imageView.setImageDrawable(null);
            return;
        }
        // The suffix check is case-sensitive: "a.svg" takes the SVG path, while "a.SVG" and
        // "a.png" fall through to the plain load.
        if (StringsKt.endsWith(url, "svg", false)) {
            if (fragment == null) {
                throw new NullPointerException();
            }
            // SVGs decode to PictureDrawable, with every form cached on disk and the progress
            // animation shown until loading finishes.
            RequestBuilder<PictureDrawable> requestBuilder = GlideApp.with(fragment).as(PictureDrawable.class)
                                                          .listener(new SvgSoftwareLayerSetter())
                                                          .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).placeholder(R.drawable.progress_animation);
            Uri uri = Uri.parse(url);
            requestBuilder.load(uri).into(imageView);
            return;
        }
        GlideApp.with(imageView.getContext())
                .load(url)
                .placeholder(R.drawable.progress_animation)
                .into(imageView);
    }

    public final void setIgnoreFirstUpper2(TextView view, boolean value) {
        // Any other TextView type ignores the flag.
        if (view instanceof BaseTextInputEditText) {
            ((BaseTextInputEditText) view).setIgnoreFirstUpper(value);
        }
    }

    public final void setBold(TextView view, boolean create) {
        // Style 1 is Typeface.BOLD and 0 is Typeface.NORMAL, and the null typeface keeps the
        // default family.
        view.setTypeface(null, create ? 1 : 0);
    }
}
