/*
 * Holds an action button, a divider, an AdvancedWebView and title and body TextViews for a
 * notification layout. The notification model is set through an abstract setter whose value has
 * the protected mNotification slot.
 */
package io.ralsavan.traversal.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import im.delight.android.webview.AdvancedWebView;

import io.ralsavan.traversal.model.NotificationModel;

public abstract class NotificationBinding extends ViewDataBinding {
    public final Button actionButton;
    public final View divider;
    /**
     * The web view is exposed as a public field, so loading content into it happens outside this
     * class.
     */
    public final AdvancedWebView webView;
    public final TextView titleText;
    public final TextView bodyText;

    protected NotificationBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button actionButton
        , View divider
        , AdvancedWebView webView
        , TextView titleText
        , TextView bodyText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.divider = divider;
        this.webView = webView;
        this.titleText = titleText;
        this.bodyText = bodyText;
    }

    /**
     * Write-only through this type: there is no getter for the notification.
     */
    public abstract void setNotification(NotificationModel Notification) ;

    protected NotificationModel mNotification;

}
