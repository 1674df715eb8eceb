/*
 * Keeps final references to the views of a card layout: a CardView with left and right icons,
 * title, subtitle and footer texts, and content areas in a RecyclerView, a ScrollView and a
 * LinearLayout container. It declares no variables or setters, so this type binds no data itself
 * and callers work through the public fields.
 */
package io.ralsavan.traversal.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class CardListBinding extends ViewDataBinding {
  public final CardView cardView;

  public final ImageView leftIcon;

  public final ImageView rightIcon;

  public final LinearLayout container;

  public final RecyclerView recyclerView;

  public final ScrollView scrollView;

  public final View divider;

  public final TextView titleView;

  public final TextView subtitleView;

  public final TextView footerText;

  /**
   * Arguments are assigned straight to the matching final fields; nothing is checked, so a null
   * argument gives a null field.
   */
  protected CardListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardView, RelativeLayout headerView, ImageView leftIcon, ImageView rightIcon,
      ImageView subtitleIcon, LinearLayout container, RecyclerView recyclerView,
      ScrollView scrollView, View divider, TextView titleView, TextView subtitleView,
      TextView footerText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.container = container;
    this.recyclerView = recyclerView;
    this.scrollView = scrollView;
    this.divider = divider;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.footerText = footerText;
  }
}
