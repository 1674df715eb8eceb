/*
 * Abstract binding holder for a traveler profile card with an avatar, name and email TextViews,
 * and a save Button. It is bound to a TravelerProfile and a ClickGuard held in protected fields.
 * It also takes an editable flag that only its abstract setter receives, and the getters return
 * the fields unchanged.
 */
package io.ralsavan.traversal.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import io.ralsavan.traversal.model.TravelerProfile;
import io.ralsavan.traversal.ui.base.ClickGuard;

public abstract class TravelerBinding extends ViewDataBinding {
  protected TravelerProfile profile;

  protected ClickGuard viewModel;

  public final ImageView avatar;

  public final TextView emailText;

  public final TextView nameText;

  public final Button saveButton;

  /**
   * The base constructor gets the component, root view and observed field count. The four view
   * references are then assigned from their positional arguments.
   */
  protected TravelerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button saveButton, ImageView avatar, LinearLayout container,
      RelativeLayout profileContainer, TextView nameText, TextView emailText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.saveButton = saveButton;
    this.avatar = avatar;
    this.nameText = nameText;
    this.emailText = emailText;
  }

  public abstract void setEditable(boolean editable);

  public abstract void setProfile(TravelerProfile profile);

  public abstract void setViewModel(ClickGuard viewModel);

  public TravelerProfile getProfile() {
    return profile;
  }

  public ClickGuard getViewModel() {
    return viewModel;
  }
}
