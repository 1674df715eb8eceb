/*
 * Posts a BackToMain event on the default EventBus, whichever dialog button is pressed.
 */
package io.ralsavan.traversal.ui.cart.payment2;

import android.content.DialogInterface;

import io.ralsavan.traversal.model.eventbus.BackToMain;

import org.greenrobot.eventbus.EventBus;

final class BackToMainClickListener implements DialogInterface.OnClickListener {
    /**
     * The listener holds no state, so one shared instance serves every dialog.
     */
    public static final BackToMainClickListener INSTANCE = new BackToMainClickListener();

    BackToMainClickListener() {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        EventBus.getDefault().post(new BackToMain());
    }
}
