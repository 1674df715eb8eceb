/*
 * A callback for a click on one list item, given the clicked view, the item and its position as a
 * boxed Integer.
 */
package io.ralsavan.traversal.ui.base;

import android.view.View;

public interface ItemClickListener<T> {
    void onItemClick(View v, T item, Integer position);
}
