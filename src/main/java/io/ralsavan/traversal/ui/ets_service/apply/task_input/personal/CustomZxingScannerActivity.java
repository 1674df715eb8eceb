/*
 * A full-screen activity that scans one barcode with the ZXing embedded scanner and returns it to
 * the caller as the activity result. onCreate inflates the layout, fills in localized header,
 * description and status texts, and ties a CaptureManager to the DecoratedBarcodeView. It then
 * registers a single-decode callback. On a hit, the callback turns the status label into its
 * success look. Half a second later it sets RESULT_OK with the result intent and pauses the
 * scanner. The lifecycle, key and permission overrides all forward to the manager or view and
 * throw NullPointerException if onCreate has not set them.
 */
package io.ralsavan.traversal.ui.ets_service.apply.task_input.personal;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.BarcodeView;
import com.journeyapps.barcodescanner.CaptureManager;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.journeyapps.barcodescanner.ViewfinderView;

import com.google.zxing.ResultPoint;

import io.ralsavan.traversal.R;
import io.ralsavan.traversal.TraversalApp;

import java.util.List;

public final class CustomZxingScannerActivity extends Activity {
    /**
     * Assigned in onCreate, and every lifecycle override below dereferences it.
     */
    private CaptureManager barcodeCapture;
    private DecoratedBarcodeView barcodeView;
    private ViewfinderView viewfinderView;
    /**
     * A status label that shows "scanning" and then "success". Code that reads it skips a null
     * view instead of throwing.
     */
    private TextView scanningText;

    /**
     * Static accessors that let the anonymous callback and runnable classes reach the private
     * fields.
     */
    public static final DecoratedBarcodeView getBarcodeView(CustomZxingScannerActivity activity) {
        return activity.barcodeView;
    }

    public static final TextView getScanningText(CustomZxingScannerActivity activity) {
        return activity.scanningText;
    }

    /**
     * Sets the viewfinder mask to fully transparent (alpha 0). The camera preview around the
     * framing area is then left untinted.
     */
    public final void changeMaskColor(View view) {
        int argb = Color.argb(0, 0, 0, 0);
        ViewfinderView viewfinder = this.viewfinderView;
        if (viewfinder == null) {
            kotlin.jvm.internal.Intrinsics.throwNpe();
            throw null;
        }
        viewfinder.setMaskColor(argb);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.custom_zxing_scanner);
        // These lookups must follow setContentView. Before it, findViewById returns null.
        barcodeView = (DecoratedBarcodeView) findViewById(R.id.barcode_scanner);
        this.scanningText = (TextView) findViewById(R.id.tvScanning);
        viewfinderView = (ViewfinderView) findViewById(R.id.zxing_viewfinder_view);
        View view = findViewById(R.id.tvDesc);
        // Throws if the layout has no tvDesc view, before the cast is reached.
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(view, "findViewById<TextView>(R.id.tvDesc)");
        ((TextView) view).setText(TraversalApp.localizedString("scan_driver_lic_desc"));
        ((ImageView) findViewById(R.id.ivClose)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(final View view) {
                CustomZxingScannerActivity.this.onBackPressed();
            }
        });
        View header = findViewById(R.id.tvHeader);
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(header, "findViewById<TextView>(R.id.tvHeader)");
        ((TextView) header).setText(TraversalApp.localizedString("scan_driver_lic_title"));
        // The manager needs barcodeView already looked up, because it drives that view.
        CaptureManager captureManager = new CaptureManager(this, barcodeView);
        this.barcodeCapture = captureManager;
        if (captureManager == null) {
            kotlin.jvm.internal.Intrinsics.throwNpe();
            throw null;
        }
        // Reads scan options from the launching intent and restores any state saved in
        // onSaveInstanceState.
        captureManager.initializeFromIntent(getIntent(), savedInstanceState);
        CaptureManager capture = this.barcodeCapture;
        if (capture == null) {
            kotlin.jvm.internal.Intrinsics.throwNpe();
            throw null;
        }
        // Turns off the manager's own dialog for a missing camera permission.
        capture.setShowMissingCameraPermissionDialog(false);
        CaptureManager capture1 = this.barcodeCapture;
        if (capture1 == null) {
            kotlin.jvm.internal.Intrinsics.throwNpe();
            throw null;
        }
        // Starts the manager's decoding. The decodeSingle call at the end of onCreate then
        // installs this activity's own callback on the same view.
        capture1.decode();
        // Called with null.
        changeMaskColor(null);
        TextView scanningText = this.scanningText;
        if (scanningText != null) {
            scanningText.setText(TraversalApp.localizedString("scanning"));
        }
        // decodeSingle delivers at most one result, so this callback handles a single scan.
        BarcodeCallback callback = new BarcodeCallback() {
            @Override
            public void barcodeResult(final BarcodeResult result) {
                // Throws if the library passes a null result.
                kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(result, "result");
                TextView successText = CustomZxingScannerActivity.getScanningText(CustomZxingScannerActivity.this);
                if (successText != null) {
                    successText.setText(TraversalApp.localizedString("success"));
                }
                TextView successView = CustomZxingScannerActivity.getScanningText(CustomZxingScannerActivity.this);
                if (successView != null) {
                    // Swaps the label background to the success drawable, alongside the "success"
                    // text.
                    successView.setBackground(CustomZxingScannerActivity.this.getDrawable(R.drawable.bg_round_scan_driver_success));
                }
                // Show the success state briefly before returning the result
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    // Runs on the main looper 500 ms after the scan, using the result captured
                    // from the enclosing callback.
                    @Override
                    public final void run() {
                        // The decoded result goes back to the caller.
                        Intent intent = CaptureManager.resultIntent(result, null);
                        // setResult only records the outcome. The caller receives it when the
                        // activity finishes.
                        CustomZxingScannerActivity.this.setResult(Activity.RESULT_OK, intent);
                        DecoratedBarcodeView decorated = CustomZxingScannerActivity.getBarcodeView(CustomZxingScannerActivity.this);
                        if (decorated != null) {
                            // Pausing stops the camera preview and decoding, so no further frames
                            // are processed during the delay.
                            decorated.pause();
                        }
                        DecoratedBarcodeView decoratedBarcodeView = CustomZxingScannerActivity.getBarcodeView(CustomZxingScannerActivity.this);
                        if (decoratedBarcodeView != null) {
                            BarcodeView innerBarcodeView = decoratedBarcodeView.getBarcodeView();
                            // The screen closes itself only when isCameraClosed() on the inner view returns
                            // true. Otherwise the result is set but the activity stays open.
                            if (innerBarcodeView != null && innerBarcodeView.isCameraClosed()) {
                                // Finishing through the back action delivers the RESULT_OK intent
                                // set above.
                                CustomZxingScannerActivity.this.onBackPressed();
                            }
                        }
                    }
                }, 500L);
            }

            @Override
            public void possibleResultPoints(final List<ResultPoint> resultPoints) {
                // Candidate points are only null-checked; nothing is drawn for them.
                kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(resultPoints, "resultPoints");
            }
        };
        DecoratedBarcodeView scanner = this.barcodeView;
        if (scanner != null) {
            // Registers the callback for one decode. A null view means no callback is set and
            // nothing is returned.
            scanner.decodeSingle(callback);
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the manager after the activity's own teardown. If onCreate never assigned it,
        // this throws.
        super.onDestroy();
        CaptureManager capture = this.barcodeCapture;
        if (capture != null) {
            capture.onDestroy();
        } else {
            kotlin.jvm.internal.Intrinsics.throwNpe();
            throw null;
        }
    }

    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        DecoratedBarcodeView decorated = this.barcodeView;
        if (decorated != null) {
            // The scanner view gets the key first. Keys it consumes are not passed to the
            // activity's default handling.
            return decorated.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
        } else {
            kotlin.jvm.internal.Intrinsics.throwNpe();
            throw null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        CaptureManager capture = this.barcodeCapture;
        if (capture != null) {
            capture.onPause();
        } else {
            kotlin.jvm.internal.Intrinsics.throwNpe();
            throw null;
        }
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(permissions, "permissions");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(grantResults, "grantResults");
        CaptureManager capture = this.barcodeCapture;
        if (capture != null) {
            // Forwarded so the manager sees the outcome of its camera permission request.
            capture.onRequestPermissionsResult(requestCode, permissions, grantResults);
        } else {
            kotlin.jvm.internal.Intrinsics.throwNpe();
            throw null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        CaptureManager capture = this.barcodeCapture;
        if (capture != null) {
            // Resumes the manager, and with it the camera, after the activity resumes. onPause
            // above mirrors this.
            capture.onResume();
        } else {
            kotlin.jvm.internal.Intrinsics.throwNpe();
            throw null;
        }
    }

    @Override
    protected void onSaveInstanceState(final Bundle outState) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(outState, "outState");
        // The activity state is saved first. The manager then adds its own entries to the same
        // bundle, and initializeFromIntent reads them back on recreation.
        super.onSaveInstanceState(outState);
        CaptureManager capture = this.barcodeCapture;
        if (capture != null) {
            capture.onSaveInstanceState(outState);
        } else {
            kotlin.jvm.internal.Intrinsics.throwNpe();
            throw null;
        }
    }
}
