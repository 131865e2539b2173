package start;

import android.hardware.Camera;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCamera;

/**
 * The device's camera, as a phone has one: at its back, turned as a portrait screen's (Robolectric's device has
 * none, so every opening of it fails). Given to every run by robolectric.properties.
 */
@Implements(Camera.class)
public class PhoneCamera extends ShadowCamera {
    @Implementation
    protected static int getNumberOfCameras() {
        return 1;
    }

    @Implementation
    protected static void getCameraInfo(int cameraId, Camera.CameraInfo cameraInfo) {
        cameraInfo.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        cameraInfo.orientation = 90;
    }
}
