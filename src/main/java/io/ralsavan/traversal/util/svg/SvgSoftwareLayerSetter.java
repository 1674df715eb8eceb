package io.ralsavan.traversal.util.svg;

import android.graphics.drawable.PictureDrawable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.target.Target;

/**
 * A PictureDrawable can't be drawn on a hardware layer, so the ImageView of an SVG request is put
 * on a software layer when the picture arrives, and back to none when the load fails.
 */
public class SvgSoftwareLayerSetter implements RequestListener<PictureDrawable> {

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<PictureDrawable> target, boolean isFirstResource) {
        view(target).setLayerType(View.LAYER_TYPE_NONE, null);
        return false;
    }

    @Override
    public boolean onResourceReady(PictureDrawable resource, Object model, Target<PictureDrawable> target,
                                   DataSource dataSource, boolean isFirstResource) {
        view(target).setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        return false;
    }

    private static ImageView view(Target<PictureDrawable> target) {
        return ((ImageViewTarget<?>) target).getView();
    }
}
