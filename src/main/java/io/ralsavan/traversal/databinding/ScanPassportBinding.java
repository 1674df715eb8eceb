/*
 * Abstract data-binding base for a passport scan screen: it exposes a container and three nested
 * bindings, two TextInputBinding2 cards and a TextInputFormBinding, and holds the
 * ScanPassportModel in mScanModel.
 */
package io.ralsavan.traversal.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import io.ralsavan.traversal.model.ScanPassportModel;

public abstract class ScanPassportBinding extends ViewDataBinding {
    public final android.widget.LinearLayout container;
    public final io.ralsavan.traversal.databinding.TextInputBinding2 cardOne;
    public final io.ralsavan.traversal.databinding.TextInputBinding2 cardTwo;
    public final io.ralsavan.traversal.databinding.TextInputFormBinding scanInfo;
    protected ScanPassportModel mScanModel;

    protected ScanPassportBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.LinearLayout container
        , android.widget.TextView footerInfo
        , android.widget.TextView footerText
        , io.ralsavan.traversal.databinding.TextInputBinding2 cardOne
        , io.ralsavan.traversal.databinding.TextInputBinding2 cardTwo
        , io.ralsavan.traversal.databinding.TextInputFormBinding scanInfo
        , android.widget.TextView scanPassportInstructionText
        , android.widget.TextView scanPassportText
        ) {
        // The four TextView arguments for the footer and instructions are not stored as fields;
        // only the container and the three nested bindings are.
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.cardOne = cardOne;
        this.cardTwo = cardTwo;
        this.scanInfo = scanInfo;
    }
}
