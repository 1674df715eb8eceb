/*
 * Keeps the action button, two image views, title and message text views and a
 * TextViewWithInstruction once ViewDataBinding is set up. The NotificationModel lives in
 * mNotification. It is read through getNotification and written through the abstract
 * setNotification, so each subclass chooses how a new notification triggers a rebind.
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

import io.ralsavan.traversal.model.NotificationModel;
import io.ralsavan.traversal.util.TextViewWithInstruction;

public abstract class NotificationBinding2 extends ViewDataBinding {
  protected NotificationBinding2(@Nullable Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull Button actionButton, @NonNull RelativeLayout container,
      @NonNull ImageView icon, @NonNull ImageView avatar, @NonNull RelativeLayout messageContainer,
      @NonNull TextView titleText, @NonNull TextView messageText,
      @NonNull TextViewWithInstruction instructionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.icon = icon;
    this.avatar = avatar;
    this.titleText = titleText;
    this.messageText = messageText;
    this.instructionText = instructionText;
  }

  @NonNull
  public final Button actionButton;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextViewWithInstruction instructionText;

  /**
   * Stays null until a subclass sets it, so getNotification can return null.
   */
  @Nullable
  protected NotificationModel mNotification;

  @Nullable
  public NotificationModel getNotification() {
    return mNotification;
  }

  public abstract void setNotification(@Nullable NotificationModel notification);
}
