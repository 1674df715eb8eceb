/*
 * Holds the views of a profile header: an edit button, a checkbox, a plain and a rounded avatar
 * image, name, email and phone texts, and an included ProgressListBinding for a nested layout. The
 * only variable is a click guard, set through the abstract setViewModel and kept in a protected
 * field without a getter.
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

import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;

import io.ralsavan.traversal.ui.base.ClickGuard;

public abstract class ProfileHeaderBinding extends ViewDataBinding {
  public final Button editButton;

  public final CheckBox checkBox;

  public final ImageView avatar;

  public final RoundedImageView avatarImage;

  /**
   * This is the binding of an included layout rather than a View, so the nested views are reached
   * through this object's own fields.
   */
  public final ProgressListBinding progressList;

  public final View divider;

  public final TextView nameText;

  public final TextView emailText;

  public final TextView phoneText;

  protected ClickGuard viewModel;

  protected ProfileHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button editButton, CheckBox checkBox, ImageView avatar, RoundedImageView avatarImage,
      LinearLayout container, RelativeLayout progressView, RelativeLayout nameView,
      ProgressListBinding progressList, ScrollView scrollView, View divider, TextView nameText,
      TextView emailText, TextView phoneText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editButton = editButton;
    this.checkBox = checkBox;
    this.avatar = avatar;
    this.avatarImage = avatarImage;
    this.progressList = progressList;
    this.divider = divider;
    this.nameText = nameText;
    this.emailText = emailText;
    this.phoneText = phoneText;
  }

  public abstract void setViewModel(ClickGuard viewModel);
}
