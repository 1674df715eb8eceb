package io.ralsavan.traversal.ui.visaapply.scanner;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import io.ralsavan.traversal.model.CameraStatus;

/**
 * The live picture of the passport scanner: the surface the camera previews on, with the area of
 * interest (the band where the machine-readable zone is read) outlined in the colour of the scan's
 * state. The warning text and the sample passport show until the scanner has read a stable zone.
 */
public class CameraPreview extends SurfaceView {

    private final TextView warningView;
    private final ImageView sampleView;
    private final Paint paint = new Paint();
    /** In preview coordinates, as seen on screen after rotation. */
    private Rect areaOfInterest = new Rect();
    private float scaleX = 1f;
    private float scaleY = 1f;
    private CameraStatus status = CameraStatus.NOTREADY;
    /** Fills the surface black until the camera's preview runs. */
    public boolean fillBackground = true;

    public CameraPreview(Context context, TextView warningView, ImageView sampleView) {
        super(context);
        this.warningView = warningView;
        this.sampleView = sampleView;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(6f);
        setWillNotDraw(false);
    }

    /** The preview is width pixels wide and is shown viewWidth pixels wide. */
    public void adjustWidth(int viewWidth, int width) {
        scaleX = width > 0 && viewWidth > 0 ? (float) viewWidth / width : 1f;
    }

    public void adjustHeight(int viewHeight, int height) {
        scaleY = height > 0 && viewHeight > 0 ? (float) viewHeight / height : 1f;
    }

    public Rect getAreaOfInterest() {
        return areaOfInterest;
    }

    public void setAreaOfInterest(Rect areaOfInterest) {
        this.areaOfInterest = areaOfInterest;
        postInvalidate();
    }

    /** Called from the camera's frame callback as well as the UI thread. */
    public void setColor(CameraStatus status) {
        this.status = status;
        post(() -> {
            int shown = this.status == CameraStatus.NOTREADY || this.status == CameraStatus.READY ? View.VISIBLE : View.GONE;
            if (warningView != null) warningView.setVisibility(shown);
            if (sampleView != null) sampleView.setVisibility(shown);
            invalidate();
        });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (fillBackground) canvas.drawColor(Color.BLACK);
        switch (status) {
            case READY: paint.setColor(Color.WHITE); break;
            case STABLE: paint.setColor(Color.YELLOW); break;
            case VERIFIED: paint.setColor(Color.GREEN); break;
            default: paint.setColor(Color.RED);
        }
        canvas.drawRect(areaOfInterest.left * scaleX, areaOfInterest.top * scaleY,
                areaOfInterest.right * scaleX, areaOfInterest.bottom * scaleY, paint);
    }
}
