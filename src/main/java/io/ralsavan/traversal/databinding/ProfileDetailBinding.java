/*
 * Base binding for a detail screen with a header, an avatar and a rounded photo, a list, a
 * checkbox, an action button and a group of text views, all exposed as public final fields. Its
 * only variable is a ClickGuard presenter. The presenter is set through the abstract setPresenter
 * and read back through getPresenter, which returns null until the field is assigned.
 */
package io.ralsavan.traversal.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;

import io.ralsavan.traversal.ui.base.ClickGuard;

public abstract class ProfileDetailBinding extends ViewDataBinding {
  @NonNull
  public final Button actionButton;

  @NonNull
  public final CheckBox selectCheckBox;

  @NonNull
  public final ImageView avatarView;

  /**
   * A RoundedImageView from the imported rounded image library, separate from the plain ImageView
   * avatarView.
   */
  @NonNull
  public final RoundedImageView photoView;

  @NonNull
  public final LinearLayout detailsContainer;

  /**
   * This class sets no adapter or layout manager on the list, so it shows nothing until other code
   * supplies them.
   */
  @NonNull
  public final RecyclerView itemsList;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView codeText;

  @NonNull
  public final TextView noteText;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final TextView footerText;

  protected ClickGuard presenter;

  /**
   * Arguments are positional. Twelve of them are TextViews, so passing them in a different order
   * still compiles but binds text to the wrong views.
   */
  protected ProfileDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button actionButton, CheckBox selectCheckBox, ImageView avatarView, RoundedImageView photoView,
      LinearLayout detailsContainer, RecyclerView itemsList, RelativeLayout headerLayout,
      RelativeLayout footerLayout, RelativeLayout contentLayout, ScrollView scrollView, View divider,
      TextView nameText, TextView titleText, TextView subtitleText, TextView priceText,
      TextView dateText, TextView statusText, TextView codeText, TextView noteText, TextView labelText,
      TextView valueText, TextView footerText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.selectCheckBox = selectCheckBox;
    this.avatarView = avatarView;
    this.photoView = photoView;
    this.detailsContainer = detailsContainer;
    this.itemsList = itemsList;
    this.headerLayout = headerLayout;
    this.contentLayout = contentLayout;
    this.divider = divider;
    this.nameText = nameText;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.priceText = priceText;
    this.dateText = dateText;
    this.statusText = statusText;
    this.codeText = codeText;
    this.noteText = noteText;
    this.labelText = labelText;
    this.valueText = valueText;
    this.footerText = footerText;
  }

  /**
   * Abstract, so how the presenter reaches the views and whether a rebind follows depends on the
   * subclass.
   */
  public abstract void setPresenter(@Nullable ClickGuard presenter);

  @Nullable
  public ClickGuard getPresenter() {
    // Returns null until a subclass setter, or other code that can reach the protected field,
    // assigns it.
    return presenter;
  }
}
