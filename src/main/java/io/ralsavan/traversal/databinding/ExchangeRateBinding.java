/*
 * Keeps the flag image, convert button, two icons and the rate text once ViewDataBinding is set
 * up, and holds the bound ExchangeRate for subclasses. The value is written through the abstract
 * setExchangeRate, so each subclass chooses how a new rate triggers a rebind.
 */
package io.ralsavan.traversal.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import de.hdodenhof.circleimageview.CircleImageView;

import io.ralsavan.traversal.model.ExchangeRate;

public abstract class ExchangeRateBinding extends ViewDataBinding {
  protected ExchangeRateBinding(@Nullable Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull CircleImageView flagImage, @NonNull Button convertButton,
      @NonNull ImageView arrowIcon, @NonNull ImageView swapIcon, @NonNull RelativeLayout container,
      @NonNull TextView rateText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flagImage = flagImage;
    this.convertButton = convertButton;
    this.arrowIcon = arrowIcon;
    this.swapIcon = swapIcon;
    this.rateText = rateText;
  }

  @NonNull
  public final CircleImageView flagImage;

  @NonNull
  public final Button convertButton;

  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final ImageView swapIcon;

  @NonNull
  public final TextView rateText;

  /**
   * Protected and without a getter, so it is read from subclasses and this package.
   */
  @Nullable
  protected ExchangeRate mExchangeRate;

  public abstract void setExchangeRate(@Nullable ExchangeRate exchangeRate);
}
