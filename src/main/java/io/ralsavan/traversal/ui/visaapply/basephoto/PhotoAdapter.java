/*
 * Shows bitmaps in photo_item rows, each with the photo on the right image and a delete image on
 * the left that is shown only when showDeleteButton is set. Tapping the photo calls
 * onPhotoListener and tapping the delete image calls onDeleteListener; either listener may be
 * null, in which case the tap does nothing.
 */
package io.ralsavan.traversal.ui.visaapply.basephoto;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

import io.ralsavan.traversal.R;
import io.ralsavan.traversal.databinding.DualImageBinding;
import io.ralsavan.traversal.ui.base.BaseBindingAdapter;
import io.ralsavan.traversal.ui.base.BindingViewHolder;
import io.ralsavan.traversal.ui.base.ItemClickListener;

public final class PhotoAdapter extends BaseBindingAdapter<Bitmap, DualImageBinding> {
   private final DataBindingComponent dataBindingComponent;
   private boolean showDeleteButton;
   private final ItemClickListener<Bitmap> onDeleteListener;
   private final ItemClickListener<Bitmap> onPhotoListener;

   @Override
   public void onBindViewHolder(final BindingViewHolder<DualImageBinding> holder, int position) {
      // Wired here rather than in bindItem because it needs the holder's adapter position; the
      // item argument is null, so the delete listener must find the photo by position.
      holder.binding.leftImage.setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View it) {
            ItemClickListener<Bitmap> listener = PhotoAdapter.this.getOnDeleteListener();
            if (listener != null) {
               // The position is read at tap time, so it reflects moves since binding and can be
               // RecyclerView.NO_POSITION if the row was removed.
               listener.onItemClick(it, null, holder.getAdapterPosition());
            }

         }
      });
      super.onBindViewHolder(holder, position);
   }

   @Override
   protected void bindItem(final DualImageBinding binding, final Bitmap item) {
      ImageView icDelete;
      int visibility;
      // Both branches pick the same left image; only the visibility differs.
      if (!showDeleteButton) {
         icDelete = binding.leftImage;
         visibility = View.GONE;
      } else {
         icDelete = binding.leftImage;
         visibility = View.VISIBLE;
      }

      icDelete.setVisibility(visibility);
      binding.rightImage.setImageBitmap(item);
      binding.rightImage.setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View it) {
            ItemClickListener<Bitmap> listener = PhotoAdapter.this.getOnPhotoListener();
            if (listener != null) {
               // Passes the bitmap itself with a fixed position of 0, so the photo listener must
               // identify the photo by the bitmap, not the position.
               listener.onItemClick(it, item, 0);
            }

         }
      });
   }

   @Override
   protected DualImageBinding createBinding(ViewGroup parent) {
      return DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.photo_item, parent, false, dataBindingComponent);
   }

   public final ItemClickListener<Bitmap> getOnDeleteListener() {
      return onDeleteListener;
   }

   public final ItemClickListener<Bitmap> getOnPhotoListener() {
      return onPhotoListener;
   }

   public PhotoAdapter(DataBindingComponent dataBindingComponent, boolean showDeleteButton, ItemClickListener<Bitmap> onDeleteListener, ItemClickListener<Bitmap> onPhotoListener) {
      this.dataBindingComponent = dataBindingComponent;
      this.showDeleteButton = showDeleteButton;
      this.onDeleteListener = onDeleteListener;
      this.onPhotoListener = onPhotoListener;
   }
}
