/*
 * Exposes a task dialog's content layout and message text and holds a task info value for binding.
 * No setter is declared here, so only a subclass writes mEtsTaskInfo. Callers reach the message
 * and content area through the two public fields.
 */
package io.ralsavan.traversal.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import io.ralsavan.traversal.model.ETSTaskInfo;

public abstract class EtsTaskBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout contentLayout;
    @NonNull
    public final TextView messageText;

    /**
     * Protected and without an accessor, so only the subclass can fill or read it; null until
     * then.
     */
    @Nullable
    protected ETSTaskInfo mEtsTaskInfo;

    protected EtsTaskBinding(@NonNull final Object _bindingComponent, @NonNull final View _root,
                             final int _localFieldCount, @NonNull final Button declineButton,
                             @NonNull final Button okButton, @NonNull final RelativeLayout contentLayout,
                             @NonNull final ImageView taskImage, @NonNull final RelativeLayout messageLayout,
                             @NonNull final TextView messageText, @NonNull final View divider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentLayout = contentLayout;
        this.messageText = messageText;
    }
}
