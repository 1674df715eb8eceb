/*
 * Abstract data-binding base for a barcode-scanner layout: its constructor takes the scanner view,
 * icons, layouts and text views, but passes only its first three arguments to ViewDataBinding and
 * declares no fields.
 */
package io.ralsavan.traversal.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;

public abstract class AbstractBarcodeScannerBinding extends ViewDataBinding {

    protected AbstractBarcodeScannerBinding(Object localFieldId, View root, int localFieldCount, DecoratedBarcodeView barcodeView, ImageView cameraIcon, ImageView flashIcon, LinearLayout buttonLayout, RelativeLayout parent, TextView dateText, TextView titleText, TextView actionText) {
        super(localFieldId, root, localFieldCount);
    }

}
