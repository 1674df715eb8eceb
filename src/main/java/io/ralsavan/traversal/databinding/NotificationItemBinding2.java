/*
 * One-way binding for a notification row: setNotification stores the model and marks bit 0x1, and
 * executeBindings writes its shortDesc into titleText and its timeAgo into messageText. The model
 * is not observed (zero local fields, and onFieldChange always returns false). Later changes
 * inside it therefore reach the views only through another setNotification or invalidateAll call.
 */
package io.ralsavan.traversal.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import io.ralsavan.traversal.R;
import io.ralsavan.traversal.model.NotificationModel;
import io.ralsavan.traversal.util.TextViewWithInstruction;

public class NotificationItemBinding2 extends NotificationBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // These views have no expressions and are looked up by id into slots 3 to 8 of the
        // nine-slot array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.container, 3);
        sViewsWithIds.put(R.id.ivUnread, 4);
        sViewsWithIds.put(R.id.rlTitle, 5);
        sViewsWithIds.put(R.id.tvTitle, 6);
        sViewsWithIds.put(R.id.ivMore, 7);
        sViewsWithIds.put(R.id.btnMoreInfo, 8);
    }
    @NonNull
    private final RelativeLayout rootLayout;

    /**
     * The -1 is replaced by 0x2 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public NotificationItemBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private NotificationItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (Button) bindings[8]
                , (RelativeLayout) bindings[3]
                , (ImageView) bindings[7]
                , (ImageView) bindings[4]
                , (RelativeLayout) bindings[5]
                , (TextView) bindings[1]
                , (TextView) bindings[2]
                , (TextViewWithInstruction) bindings[6]
        );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.messageText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only id 115 is accepted. Every other id returns false and leaves the state unchanged.
        if (115 == variableId) {
            setNotification((NotificationModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the full-rebind bit, and it is part of the 0x3 mask tested in
            // executeBindings.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    public void setNotification(@Nullable NotificationModel Notification) {
        this.mNotification = Notification;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(115);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        NotificationModel notification =  this.mNotification;
        java.lang.String notificationTimeAgo =  null;
        java.lang.String notificationShortDesc =  null;

        // 0x3 matches either the notification bit or the full bit. With a null notification, both
        // strings stay null and are passed to the text views as null.
        if ((dirtyFlags & 0x3L) != 0) {
            if (notification != null) {
                // read notification.timeAgo
                notificationTimeAgo = notification.getTimeAgo();
                // read notification.shortDesc
                notificationShortDesc = notification.getShortDesc();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The short description goes to titleText and the time-ago string goes to messageText.
            TextViewBindingAdapter.setText(this.titleText, notificationShortDesc);
            TextViewBindingAdapter.setText(this.messageText, notificationTimeAgo);
        }
    }
}
