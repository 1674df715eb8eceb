/*
 * Click listener shared through one static instance that answers a plain tap with a short
 * localized toast telling the user to hold instead.
 */
package io.ralsavan.traversal.membership.ui;

import android.view.View;
import android.widget.Toast;

import io.ralsavan.traversal.TraversalApp;

    final class HoldToCopyListener implements View.OnClickListener {
        public static final HoldToCopyListener INSTANCE = new HoldToCopyListener();

        HoldToCopyListener() {
        }

        @Override
        public final void onClick(View view) {
            Toast.makeText(view.getContext(), (CharSequence)TraversalApp.localizedString("hold_to_copy"), Toast.LENGTH_SHORT).show();
        }
    }
