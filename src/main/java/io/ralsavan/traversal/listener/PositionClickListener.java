/*
 * Click listener that stores a position when it is built and forwards each click to its callback
 * as (position, view). The stored position does not follow later changes to the list.
 */
package io.ralsavan.traversal.listener;

import android.view.View;

public final class PositionClickListener implements View.OnClickListener {
    final ItemClickCallback callback;
    final int position;

    public PositionClickListener(ItemClickCallback callback, int position) {
        this.callback = callback;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        this.callback.onItemClick(this.position, v);
    }

    public interface ItemClickCallback {
        void onItemClick(int position, View v);
    }
}
