// Stands in for the device camera that zxing-android-embedded (served, real) reads barcodes from: there is no
// camera on the host, so `scan` hands a decoded barcode to the scanner views on screen, as the camera's decoder
// would: only to a view on screen that is decoding, while the app holds the camera permission, through the
// callback the code gave it
// (decodeSingle stops decoding after one result, decodeContinuous keeps going).
package camera;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.BarcodeView;

import java.lang.reflect.Field;

public final class CameraStandIn {

    private CameraStandIn() {
    }

    /** Shows the barcode to the camera of the activity's scanner views; false when none is scanning. */
    public static boolean scan(Activity activity, String text, BarcodeFormat format) {
        return scan(activity.getWindow().getDecorView(), text, format);
    }

    /** Shows the barcode to the camera of the scanner views under root; false when none is scanning. */
    public static boolean scan(View root, String text, BarcodeFormat format) {
        if (root instanceof BarcodeView) {
            return deliver((BarcodeView) root, text, format);
        }
        boolean delivered = false;
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                delivered |= scan(group.getChildAt(i), text, format);
            }
        }
        return delivered;
    }

    private static boolean deliver(BarcodeView view, String text, BarcodeFormat format) {
        try {
            // the camera shows nothing to a view off screen, or to an app not allowed to use it
            if (!view.isShown() || view.getContext().checkSelfPermission(Manifest.permission.CAMERA)
                    != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
            Object mode = get(BarcodeView.class, view, "decodeMode");
            BarcodeCallback callback = (BarcodeCallback) get(BarcodeView.class, view, "callback");
            if (callback == null || mode == null || "NONE".equals(mode.toString())) {
                return false;
            }
            BarcodeResult result = new BarcodeResult(new Result(text, null, null, format), null);
            if ("SINGLE".equals(mode.toString())) {
                view.stopDecoding();
            }
            callback.barcodeResult(result);
            return true;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Object get(Class<?> type, Object target, String name) throws ReflectiveOperationException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(target);
    }
}
