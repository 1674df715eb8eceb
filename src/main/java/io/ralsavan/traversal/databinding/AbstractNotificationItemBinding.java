/*
 * Abstract data-binding base for a notification item. It keeps five resolved views, an action
 * button and four text views, as public final fields that are set once in the constructor. It
 * declares no bindable variables, so anything shown in the item is written to these views through
 * the fields directly.
 */
package io.ralsavan.traversal.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractNotificationItemBinding extends ViewDataBinding {
    @NonNull
    public final Button actionButton;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView messageText;
    @NonNull
    public final TextView timeText;
    @NonNull
    public final TextView footerText;

    protected AbstractNotificationItemBinding(Object localFieldId, View root, int localFieldCount, Button actionButton, TextView titleText, TextView messageText, TextView timeText, TextView footerText) {
        super(localFieldId, root, localFieldCount);
        this.actionButton = actionButton;
        this.titleText = titleText;
        this.messageText = messageText;
        this.timeText = timeText;
        this.footerText = footerText;
    }

}
