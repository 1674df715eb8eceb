/*
 * Base binding whose constructor accepts a TimelineView and a TextView but keeps neither, so it
 * exposes only what ViewDataBinding provides.
 */
package io.ralsavan.traversal.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.github.vipulasri.timelineview.TimelineView;

public abstract class TimelineItemBinding extends ViewDataBinding {
  protected TimelineItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TimelineView timeline, TextView text) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
