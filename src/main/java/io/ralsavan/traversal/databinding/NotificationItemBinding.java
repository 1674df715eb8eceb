/*
 * Connects a notification layout to one NotificationModel. setNotification stores the model, marks
 * it dirty and asks for a rebind; executeBindings then copies the model's title and time-ago
 * strings into two text views. There are no included layouts and no observed fields.
 */
package io.ralsavan.traversal.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import im.delight.android.webview.AdvancedWebView;

import io.ralsavan.traversal.R;
import io.ralsavan.traversal.model.NotificationModel;

/**
 * Unlike the other bindings here it has no click callbacks and no child bindings, so
 * hasPendingBindings checks only its own flags.
 */
public class NotificationItemBinding extends NotificationBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final RelativeLayout rootLayout;
    /**
     * Bit 0x2 marks a new model and 0x4 a full invalidation; the starting value of -1 is replaced
     * with 4 by the constructor's invalidateAll.
     */
    private long dirtyFlags = -1;

    static {
        // This layout has no included layouts; three non-bound views are mapped to slots 3 to 5.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolBarContainer, 3);
        sViewsWithIds.put(R.id.tvContent, 4);
        sViewsWithIds.put(R.id.btnTrack, 5);
    }

    public NotificationItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private NotificationItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 given to super means no fields are observed, which is why onFieldChange always
        // returns false.
        super(bindingComponent, root, 0
            , (Button) bindings[5]
            , (View) bindings[3]
            , (AdvancedWebView) bindings[4]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
        );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.bodyText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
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
            dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setNotification(@Nullable NotificationModel notification) {
        // The model is not registered for observation, so changes inside it reach the views only
        // after another setNotification or invalidateAll.
        this.mNotification = notification;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(115);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String notificationTimeAgo = null;
        NotificationModel notification = this.mNotification;
        java.lang.String notificationTitle = null;
        // 0x6 is 0x2 and 0x4 combined. With a null model both strings stay null and are still
        // written to the two text views.
        if ((dirtyFlags & 0x6L) != 0) {
            if (notification != null) {
                notificationTitle = notification.getTitle();
                notificationTimeAgo = notification.getTimeAgo();
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, notificationTimeAgo);
            TextViewBindingAdapter.setText(this.bodyText, notificationTitle);
        }
    }
}
