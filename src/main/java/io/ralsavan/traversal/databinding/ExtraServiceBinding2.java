/*
 * Abstract data-binding base for an extra service card. After the binding arguments, the
 * constructor takes twelve views, keeps ten of them as public fields and forwards the root and
 * field count to ViewDataBinding. The ExtraService model sits in mExtraService. The concrete
 * subclass implements setExtraService, and callers read the value back through getExtraService.
 */
package io.ralsavan.traversal.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import io.ralsavan.traversal.model.extra_service.ExtraService;

public abstract class ExtraServiceBinding2 extends ViewDataBinding {
    public final android.widget.Button button;
    public final android.widget.RelativeLayout container;
    public final android.widget.TextView dateLabel;
    public final android.widget.TextView descLabel;
    public final android.widget.TextView durationLabel;
    public final android.widget.TextView labelOne;
    public final android.widget.TextView labelTwo;
    public final android.widget.TextView labelThree;
    public final android.widget.TextView labelFour;
    public final android.widget.TextView labelFive;
    protected ExtraService mExtraService;

    protected ExtraServiceBinding2(Object bindingComponent, View root, int localFieldCount
        , android.widget.Button button
        , android.widget.LinearLayout contentContainer
        , android.widget.LinearLayout descriptionContainer
        , android.widget.RelativeLayout container
        , android.widget.TextView dateLabel
        , android.widget.TextView descLabel
        , android.widget.TextView durationLabel
        , android.widget.TextView labelOne
        , android.widget.TextView labelTwo
        , android.widget.TextView labelThree
        , android.widget.TextView labelFour
        , android.widget.TextView labelFive
        ) {
        // contentContainer and descriptionContainer are not stored as fields here; the other ten
        // views are assigned one to one below.
        super(bindingComponent, root, localFieldCount);
        this.button = button;
        this.container = container;
        this.dateLabel = dateLabel;
        this.descLabel = descLabel;
        this.durationLabel = durationLabel;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
        this.labelFive = labelFive;
    }
    /**
     * Implemented by the concrete binding; getExtraService reads back mExtraService, not the
     * contents of the views.
     */
    public abstract void setExtraService(ExtraService ExtraService);
    /**
     * Returns whatever mExtraService currently holds, which is null until a value has been
     * assigned to it.
     */
    public ExtraService getExtraService() {
        return mExtraService;
    }
}
