package io.ralsavan.traversal.camera;

import android.hardware.Camera;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowCamera;

import android.os.Handler;
import android.os.Looper;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;

import javax.imageio.ImageIO;

/**
 * The device's camera (android.hardware.Camera, which CameraFragment and ScanPassportFragment open)
 * as this machine provides it: a back and a front camera, whose picture is the image file the start
 * or a test names in the system property {@link #IMAGE_PROPERTY}, handed to the JPEG callback as the
 * camera would hand its JPEG, and its preview frames are that image as the lens sees it (what a
 * barcode scanner reads). Robolectric's own camera delivers an empty picture and no frames.
 *
 * Registered for every test in src/test/resources/robolectric.properties (shadows=...).
 */
@Implements(Camera.class)
public class ShadowDeviceCamera extends ShadowCamera {
    /** The system property naming the image file (JPEG or PNG) the camera takes. */
    public static final String IMAGE_PROPERTY = "camera.image";

    @RealObject
    private Camera camera;

    /** The camera whose preview runs now, if one does. */
    private static ShadowDeviceCamera previewing;

    /** Whether a camera shows its preview now (the user can take a picture). */
    public static boolean previewRunning() {
        return previewing != null;
    }

    @Implementation
    @Override
    protected void startPreview() {
        super.startPreview();
        previewing = this;
    }

    @Implementation
    @Override
    protected void stopPreview() {
        super.stopPreview();
        if (previewing == this) previewing = null;
    }

    @Implementation
    @Override
    protected void release() {
        super.release();
        if (previewing == this) previewing = null;
    }

    /** The file a picture is taken from now. */
    public static File image() {
        String path = System.getProperty(IMAGE_PROPERTY);
        return path == null || path.isEmpty() ? null : new File(path);
    }

    /** The camera opens with the preview sizes of a phone's camera besides Robolectric's small ones. */
    @Implementation
    protected static Camera open(int cameraId) {
        Camera camera = ShadowCamera.open(cameraId);
        ShadowCamera.ShadowParameters parameters = org.robolectric.shadow.api.Shadow.extract(camera.getParameters());
        parameters.addSupportedPreviewSize(1280, 720);
        parameters.addSupportedPreviewSize(1920, 1080);
        return camera;
    }

    /** The device has a back (id 0) and a front (id 1) camera unless a test declared others. */
    @Implementation
    protected static int getNumberOfCameras() {
        return ShadowCamera.getNumberOfCameras() == 0 ? seeded() : ShadowCamera.getNumberOfCameras();
    }

    private static int seeded() {
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        back.orientation = 90;
        addCameraInfo(0, back);
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        front.orientation = 270;
        addCameraInfo(1, front);
        return ShadowCamera.getNumberOfCameras();
    }

    @Implementation
    protected static void getCameraInfo(int cameraId, Camera.CameraInfo info) {
        getNumberOfCameras();
        ShadowCamera.getCameraInfo(cameraId, info);
    }

    /**
     * Takes the picture: the shutter fires, the raw callback gets nothing (as on most devices) and
     * the JPEG callback gets the named file's bytes. Without a named, readable file the camera has
     * nothing to give and the JPEG callback is not called, as when a real capture fails.
     */
    @Implementation
    protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
        if (shutter != null) shutter.onShutter();
        File file = image();
        if (file == null || !file.isFile()) return;
        byte[] bytes;
        try {
            bytes = Files.readAllBytes(file.toPath());
        } catch (IOException e) {
            return;
        }
        if (raw != null) raw.onPictureTaken(null, camera);
        if (jpeg != null) jpeg.onPictureTaken(bytes, camera);
    }

    /**
     * A preview frame asked for once (as a barcode scanner asks, frame by frame): the named image
     * in the middle of a white scene, as the sensor sees it (turned back by the camera's
     * orientation), in the NV21 form of the preview size, handed to the callback on the camera's
     * thread. Without a readable image the lens sees nothing yet and no frame comes.
     */
    @Implementation
    protected void setOneShotPreviewCallback(Camera.PreviewCallback callback) {
        super.setOneShotPreviewCallback(callback);
        byte[] frame = callback == null ? null : previewFrame();
        if (frame == null) return;
        Looper looper = Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper();
        new Handler(looper).post(() -> callback.onPreviewFrame(frame, camera));
    }

    private byte[] previewFrame() {
        File file = image();
        BufferedImage picture;
        try {
            picture = file == null || !file.isFile() ? null : ImageIO.read(file);
        } catch (IOException e) {
            picture = null;
        }
        if (picture == null) return null;
        Camera.Size size = camera.getParameters().getPreviewSize();
        int w = size.width, h = size.height;
        Camera.CameraInfo info = new Camera.CameraInfo();
        getCameraInfo(getLastOpenedCameraId(), info);
        boolean turned = info.orientation % 180 != 0;
        int sceneW = turned ? h : w, sceneH = turned ? w : h;
        double scale = Math.min(sceneW * 0.6 / picture.getWidth(), sceneH * 0.6 / picture.getHeight());
        int pw = (int) (picture.getWidth() * scale), ph = (int) (picture.getHeight() * scale);
        int left = (sceneW - pw) / 2, top = (sceneH - ph) / 2;
        byte[] frame = new byte[w * h * 3 / 2];
        Arrays.fill(frame, w * h, frame.length, (byte) 128);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int sx, sy; // the scene's pixel the sensor's (x, y) sees
                switch (info.orientation) {
                    case 90: sx = h - 1 - y; sy = x; break;
                    case 180: sx = w - 1 - x; sy = h - 1 - y; break;
                    case 270: sx = y; sy = w - 1 - x; break;
                    default: sx = x; sy = y;
                }
                int luma = 255, px = sx - left, py = sy - top;
                if (px >= 0 && py >= 0 && px < pw && py < ph) {
                    int rgb = picture.getRGB((int) (px / scale), (int) (py / scale));
                    luma = (((rgb >> 16) & 0xff) * 299 + ((rgb >> 8) & 0xff) * 587 + (rgb & 0xff) * 114) / 1000;
                }
                frame[y * w + x] = (byte) luma;
            }
        }
        return frame;
    }
}
