/*
 * Binds a single country row: the abstract setters accept the Country and the expanded flag, which
 * are held in mCountry and mExpanded, and label is the only view kept.
 */
package io.ralsavan.traversal.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import io.ralsavan.traversal.model.Country;

public abstract class CountryBinding extends ViewDataBinding {
  public final TextView label;

  protected boolean mExpanded;

  protected Country mCountry;

  protected CountryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView label) {
    super(_bindingComponent, _root, _localFieldCount);
    this.label = label;
  }

  public abstract void setExpanded(boolean expanded);

  public abstract void setCountry(Country country);

  /**
   * Returns mCountry as it stands, which is null until something assigns it.
   */
  public Country getCountry() {
    return mCountry;
  }
}
