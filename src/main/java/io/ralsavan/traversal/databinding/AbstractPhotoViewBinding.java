/*
 * Abstract data-binding base that holds a zoomable PhotoView and an overlay view as public final
 * fields, assigned once after its first three arguments go to ViewDataBinding; it binds no
 * variables.
 */
package io.ralsavan.traversal.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.github.chrisbanes.photoview.PhotoView;

public abstract class AbstractPhotoViewBinding extends ViewDataBinding {
    @NonNull
    public final PhotoView photoView;
    @NonNull
    public final View overlayView;

    protected AbstractPhotoViewBinding(Object localFieldId, View root, int localFieldCount, PhotoView photoView, View overlayView) {
        super(localFieldId, root, localFieldCount);
        this.photoView = photoView;
        this.overlayView = overlayView;
    }

}
