/*
 * Base binding for a form layout that exposes six views (title, subtitle, save button, label,
 * container and error text) and four bindable values: two strings, a CorpAddress and a ClickGuard.
 * The constructor only stores the view references passed in. The abstract setters leave it to a
 * subclass to apply each value.
 */
package io.ralsavan.traversal.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import io.ralsavan.traversal.model.CorpAddress;
import io.ralsavan.traversal.ui.base.ClickGuard;

public abstract class CorpAddressFormBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final Button saveButton;

  @NonNull
  public final TextView labelView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView errorView;

  /**
   * Bindable fields are protected so a subclass setter can assign them; only address has a public
   * getter here.
   */
  @Bindable
  protected String title;

  @Bindable
  protected String subtitle;

  @Bindable
  protected CorpAddress address;

  @Bindable
  protected ClickGuard status;

  protected CorpAddressFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleView, TextView subtitleView, Button saveButton, TextView labelView,
      LinearLayout container, TextView errorView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.saveButton = saveButton;
    this.labelView = labelView;
    this.container = container;
    this.errorView = errorView;
  }

  public abstract void setTitle(@Nullable String title);

  public abstract void setStatus(@Nullable ClickGuard status);

  public abstract void setAddress(@Nullable CorpAddress address);

  public abstract void setSubtitle(@Nullable String subtitle);

  @Nullable
  public CorpAddress getAddress() {
    return address;
  }
}
