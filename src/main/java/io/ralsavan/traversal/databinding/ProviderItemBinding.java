/*
 * Binds one provider entry: a logo, a name text and a description text, plus a ProviderResponse
 * that getProvider hands back unchanged.
 */
package io.ralsavan.traversal.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import io.ralsavan.traversal.model.apiresponse.ProviderResponse;

public abstract class ProviderItemBinding extends ViewDataBinding {
  public final ImageView logo;

  public final TextView nameText;

  public final TextView descriptionText;

  protected ProviderResponse provider;

  /**
   * The profileImage argument becomes the logo field; the other two arguments keep their names.
   */
  protected ProviderItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView profileImage, TextView nameText, TextView descriptionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.logo = profileImage;
    this.nameText = nameText;
    this.descriptionText = descriptionText;
  }

  public abstract void setProvider(ProviderResponse provider);

  public ProviderResponse getProvider() {
    return provider;
  }
}
