package com.norvovel.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.os.Looper;

import com.google.zxing.BarcodeFormat;
import camera.CameraStandIn;
import com.norvovel.GUApplication;
import com.norvovel.R;
import com.norvovel.service.MediaService;
import com.norvovel.utilities.DialogUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowViewRootImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * In-store step: the store's QR code shown to the camera goes to the exchange flow with the
 * scan sound; without the camera permission nothing is scanned and a denial says so.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = GUApplication.class)
public class MileExchangeQRScanTest {
    private final List<String> scanned = new ArrayList<>();

    private CategoryMenuTest.Host show(boolean cameraAllowed) {
        if (cameraAllowed) {
            Shadows.shadowOf((android.app.Application) org.robolectric.RuntimeEnvironment.getApplication())
                    .grantPermissions(Manifest.permission.CAMERA);
        }
        ActivityController<CategoryMenuTest.Host> controller = Robolectric.buildActivity(CategoryMenuTest.Host.class);
        controller.get().setTheme(R.style.GUTheme);
        CategoryMenuTest.Host activity = controller.setup().get();
        MileExchangeQRScanDialogFragment.newInstance(new MileExchangeQRScanDialogFragment.Listener() {
            @Override
            public void onDismiss() {
            }

            @Override
            public void onInputSelected() {
            }

            @Override
            public void onQRScanCompleted(String result) {
                scanned.add(result);
            }
        }).show(activity.getSupportFragmentManager(), "scan");
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void storeQrShownToTheCameraGoesOnWithTheScanSound() {
        CategoryMenuTest.Host activity = show(true);
        MileExchangeQRScanDialogFragment dialog =
                (MileExchangeQRScanDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("scan");

        // the service the application binds at its start is not the one looked for
        Shadows.shadowOf(activity).clearStartedServices();
        assertTrue(CameraStandIn.scan(dialog.getDialog().getWindow().getDecorView(), "10100123", BarcodeFormat.QR_CODE));
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, scanned.size());
        assertEquals("10100123", scanned.get(0));
        // the app starts other services too (the geofencing one): the scan sound is the MediaService start
        Intent sound = Shadows.shadowOf(activity).getNextStartedService();
        while (sound != null && !MediaService.class.getName().equals(sound.getComponent().getClassName())) {
            sound = Shadows.shadowOf(activity).getNextStartedService();
        }
        assertNotNull(sound);
        assertEquals("scan", sound.getStringExtra("play_sound"));
        // one code per scan: the same QR again is not taken twice
        assertFalse(CameraStandIn.scan(dialog.getDialog().getWindow().getDecorView(), "10100123", BarcodeFormat.QR_CODE));
    }

    /** The sound service's worker ends as soon as it has handled the intent: its player is released by then. */
    @Test
    public void theScanSoundPlayerIsReleasedOnceTheServiceHasPlayedIt() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(20, 0));
        List<MediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        Robolectric.buildIntentService(MediaService.class, new Intent().putExtra("play_sound", "scan")).create().handleIntent();
        assertEquals(1, players.size());
        assertEquals(ShadowMediaPlayer.State.END, Shadows.shadowOf(players.get(0)).getState());
    }

    @Test
    public void afterTheAlertOfAnUnknownCodeTheScannerScansAgain() {
        CategoryMenuTest.Host activity = show(true);
        MileExchangeQRScanDialogFragment dialog =
                (MileExchangeQRScanDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("scan");

        assertTrue(CameraStandIn.scan(dialog.getDialog().getWindow().getDecorView(), "99999999", BarcodeFormat.QR_CODE));
        // the flow answers a code that is no store's with an alert over the scanner; the user closes it
        DialogUtils.showSimpleAlert_OK(activity, "", activity.getString(R.string.mile_exchange_qr_un_match));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // as the window manager does, the scanner's window gets the focus back once the alert is gone
        Shadow.<ShadowViewRootImpl>extract(dialog.getDialog().getWindow().getDecorView().getViewRootImpl())
                .callWindowFocusChanged(true);
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        assertTrue(CameraStandIn.scan(dialog.getDialog().getWindow().getDecorView(), "10100123", BarcodeFormat.QR_CODE));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(java.util.Arrays.asList("99999999", "10100123"), scanned);
    }

    @Test
    public void withoutTheCameraNothingIsScannedAndADenialIsExplained() {
        CategoryMenuTest.Host activity = show(false);
        MileExchangeQRScanDialogFragment dialog =
                (MileExchangeQRScanDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("scan");

        assertFalse(CameraStandIn.scan(dialog.getDialog().getWindow().getDecorView(), "10100123", BarcodeFormat.QR_CODE));
        dialog.onRequestPermissionsResult(1, new String[] {Manifest.permission.CAMERA},
                new int[] {PackageManager.PERMISSION_DENIED});
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        assertTrue(scanned.isEmpty());
        assertNotNull(org.robolectric.shadows.ShadowAlertDialog.getLatestDialog());
    }
}
