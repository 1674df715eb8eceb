/*
 * Base binding for a photo block: an ImageCollectionView, two icons, a hint text and a
 * TextViewWithInstruction. It also holds bindable values: a caption, a parent binding, selected
 * and enabled flags, a Pods model and a ClickGuard. The setters are abstract, and several take
 * values with no matching field here (visibleFlag, count), so a subclass decides where they go.
 */
package io.ralsavan.traversal.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import io.ralsavan.traversal.model.Pods;
import io.ralsavan.traversal.ui.base.ClickGuard;
import io.ralsavan.traversal.util.TextViewWithInstruction;

import pereira.agnaldo.previewimgcol.ImageCollectionView;

public abstract class PodsPhotoBinding extends ViewDataBinding {
  @NonNull
  public final ImageCollectionView photoCollection;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final TextView hintView;

  @NonNull
  public final TextViewWithInstruction instructionView;

  @Bindable
  protected String caption;

  /**
   * Typed as this same class, so one photo block can hold a reference to another block's binding.
   */
  @Bindable
  protected PodsPhotoBinding parentBinding;

  @Bindable
  protected boolean selected;

  @Bindable
  protected Pods pods;

  @Bindable
  protected ClickGuard status;

  @Bindable
  protected boolean enabled;

  protected PodsPhotoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageCollectionView photoCollection, ImageView leftIcon, ImageView rightIcon,
      TextView hintView, TextViewWithInstruction instructionView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.photoCollection = photoCollection;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.hintView = hintView;
    this.instructionView = instructionView;
  }

  public abstract void setParentBinding(@Nullable PodsPhotoBinding parentBinding);

  public abstract void setPods(@Nullable Pods pods);

  public abstract void setStatus(@Nullable ClickGuard status);

  public abstract void setVisibleFlag(boolean visibleFlag);

  /**
   * count is boxed, so null is a possible value distinct from zero.
   */
  public abstract void setCount(@Nullable Integer count);

  public abstract void setCaption(@Nullable String caption);

  public abstract void setEnabledFlag(boolean enabledFlag);

  /**
   * Returns the selected field; this class declares no setter for it.
   */
  public boolean isSelected() {
    return selected;
  }
}
