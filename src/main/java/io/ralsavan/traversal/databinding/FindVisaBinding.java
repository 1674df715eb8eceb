/*
 * Declares the views of a visa-search form as an abstract binding, four of them nested bindings of
 * included step layouts, along with setters for a presenter and a request object that subclasses
 * bind. The constructor passes the root and field count to ViewDataBinding and keeps the views as
 * final fields.
 */
package io.ralsavan.traversal.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import io.ralsavan.traversal.model.apirequest.FindVisaRequest;
import io.ralsavan.traversal.ui.visaapply.find.VisaApplyPresenter;

public abstract class FindVisaBinding extends ViewDataBinding {

    public final Button submitButton;
    public final ImageView iconImage;
    /**
     * The four step fields are bindings of included layouts, so the views inside each step are
     * reached through these objects rather than through this class.
     */
    public final EmptyStateFormBinding firstStep;
    public final EmptyStateFormBinding secondStep;
    public final EmptyStateFormBinding thirdStep;
    public final EmptyStateFormBinding fourthStep;
    public final TextView labelText;
    public final TextView descriptionText;
    public final TextView valueText;
    // variables
    protected VisaApplyPresenter callback;

    protected FindVisaRequest request;

    protected FindVisaBinding(Object bindingComponent, View root, int localFieldCount
        , Button submitButton
        , ImageView iconImage
        , EmptyStateFormBinding firstStep
        , EmptyStateFormBinding secondStep
        , EmptyStateFormBinding thirdStep
        , EmptyStateFormBinding fourthStep
        , RecyclerView rcvContent
        , RelativeLayout title
        , TextView labelText
        , TextView descriptionText
        , TextView valueText
        ) {
        super(bindingComponent, root, localFieldCount);
        this.submitButton = submitButton;
        this.iconImage = iconImage;
        this.firstStep = firstStep;
        this.secondStep = secondStep;
        this.thirdStep = thirdStep;
        this.fourthStep = fourthStep;
        this.labelText = labelText;
        this.descriptionText = descriptionText;
        this.valueText = valueText;
    }
    /**
     * Concrete bindings implement both setters and can keep the values in the protected callback
     * and request fields for use when bindings run.
     */
    public abstract void setPresenter(VisaApplyPresenter Callback);
    public abstract void setRequest(FindVisaRequest Request);

}
