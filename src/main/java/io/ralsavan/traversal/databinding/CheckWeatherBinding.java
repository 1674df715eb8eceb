/*
 * Describes the binding for a weather-check layout. The constructor passes the root view and local
 * field count up to ViewDataBinding and keeps the TextView given as textview_results as title,
 * while mWeatherState holds a CheckWeatherFragment for subclasses to bind against.
 */
package io.ralsavan.traversal.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import io.ralsavan.traversal.ui.checkweather.CheckWeatherFragment;

public abstract class CheckWeatherBinding extends ViewDataBinding {
  public final TextView title;

  /**
   * Null until assigned, since no constructor argument sets it.
   */
  protected CheckWeatherFragment mWeatherState;

  protected CheckWeatherBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textview_results, SwipeRefreshLayout search_text, View divider,
      RecyclerView searchList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = textview_results;
  }
}
