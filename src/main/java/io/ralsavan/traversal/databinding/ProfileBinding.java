/*
 * Abstract base for a binding that exposes six layout views (root, avatar, header, list, divider
 * and nameText) as public final fields and holds one bindable PassportPresenter. A concrete
 * subclass supplies the views through the constructor and implements setProfile for mProfile.
 */
package io.ralsavan.traversal.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import io.ralsavan.traversal.ui.profile.passportlist.PassportPresenter;

public abstract class ProfileBinding extends ViewDataBinding {

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView nameText;

  /**
   * Protected and bindable, so subclasses write it from setProfile and read it when binding; no
   * public getter is declared here.
   */
  @Bindable
  protected PassportPresenter mProfile;

  protected ProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout root, ImageView avatar, RelativeLayout header, RecyclerView list,
      View divider, TextView nameText, View footer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.avatar = avatar;
    this.header = header;
    this.list = list;
    this.divider = divider;
    this.nameText = nameText;
  }

  public abstract void setProfile(@Nullable PassportPresenter profile);
}
