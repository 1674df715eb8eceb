/*
 * Abstract binding exposing a header, detail text, an icon, a list, two buttons, a divider view
 * and an included TextPairBinding as final fields. It also holds a VisaDocumentPhotoController
 * presenter that subclasses set through setPresenter.
 */
package io.ralsavan.traversal.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import io.ralsavan.traversal.ui.visaapply.basephoto.VisaDocumentPhotoController;

public abstract class VisaApplyBinding extends ViewDataBinding {

    // views
    @NonNull
    public final Button actionButton;
    @NonNull
    public final TextView detailView;
    @NonNull
    public final View dividerView;
    @NonNull
    public final TextView headerView;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final RecyclerView listView;
    @NonNull
    public final Button secondaryButton;
    @NonNull
    public final TextPairBinding statusBinding;
    // variables
    protected VisaDocumentPhotoController presenter;

	protected VisaApplyBinding(Object bindingComponent, View root, int localFieldCount
        , TextView headerView
        , Button actionButton
        , TextView detailView
        , ImageView iconView
        , LinearLayout iconSeparatorLineLayout
        , RecyclerView listView
        , Button secondaryButton
        , View overlay
        , TextPairBinding statusBinding
    ) {
		super(bindingComponent, root, localFieldCount);
        this.headerView = headerView;
        // The constructor's parameter order differs from the field declaration order, so
        // subclasses must pass views by position to match this parameter list.
        this.actionButton = actionButton;
        this.detailView = detailView;
        this.iconView = iconView;
        this.listView = listView;
        this.secondaryButton = secondaryButton;
        // The argument named overlay is stored as dividerView, so the view passed in that position
        // is the one callers reach through dividerView.
        this.dividerView = overlay;
        this.statusBinding = statusBinding;
    }

    public abstract void setPresenter(@Nullable VisaDocumentPhotoController presenter);

}
