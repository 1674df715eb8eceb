/*
 * A callback for selecting one list item, given the view, the item and its position as a boxed
 * Integer.
 */
package io.ralsavan.traversal.ui.base;

import android.view.View;

public interface ItemSelectListener<T> {
    void onItemSelected(View v, T item, Integer position);
}
