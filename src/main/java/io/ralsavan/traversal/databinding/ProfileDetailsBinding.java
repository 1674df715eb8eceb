/*
 * Abstract base for a binding whose layout has an expandable section with an icon, a content
 * column, two RecyclerViews, a header and three texts, all exposed as public final fields, plus
 * one bindable user name string. Subclasses pass the views in and implement setUserName.
 */
package io.ralsavan.traversal.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import net.cachapa.expandablelayout.ExpandableLayout;

public abstract class ProfileDetailsBinding extends ViewDataBinding {

  @NonNull
  public final ExpandableLayout expandable;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final RecyclerView firstList;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final RecyclerView secondList;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView descText;

  @NonNull
  public final TextView footerText;

  /**
   * Null until a subclass's setUserName stores a value; nothing in this base class writes it.
   */
  @Bindable
  protected String mUserName;

  protected ProfileDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ExpandableLayout expandable, ImageView icon, LinearLayout content,
      RecyclerView firstList, RelativeLayout header, RecyclerView secondList,
      TextView titleText, TextView descText, TextView footerText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.expandable = expandable;
    this.icon = icon;
    this.content = content;
    this.firstList = firstList;
    // The constructor parameter is named header but is stored in headerLayout, so callers must use
    // headerLayout.
    this.headerLayout = header;
    this.secondList = secondList;
    this.titleText = titleText;
    this.descText = descText;
    this.footerText = footerText;
  }

  public abstract void setUserName(@Nullable String userName);
}
