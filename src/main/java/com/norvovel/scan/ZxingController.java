/*
 * Drives the barcode and QR scanning flow: openScanView prepares a one-shot scan sound, requests a
 * location fix and launches the capture activity, and resultBarcodeQRScan later routes the result
 * by format. QR codes open a web page in SimpleWebActivity, while EAN-13 codes and typed or
 * history entries go through sendRequest, whose callback saves a ScanHistory entry and opens a
 * product page. All state sits in static fields shared across calls: the media player, the last
 * known coordinates and mFromFunction, which must be set before sendRequest because the
 * asynchronous success callback reads it to pick the page's tracking source.
 */
package com.norvovel.scan;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.location.Location;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.norvovel.Gu;
import com.norvovel.R;
import com.norvovel.activities.BarcodeQRActivity;
import com.norvovel.activities.MainActivity;
import com.norvovel.activities.SimpleWebActivity;
import com.norvovel.fragments.WebViewFragment;
import com.norvovel.utilities.GuUtils;
import com.norvovel.utilities.ComUtils;
import com.norvovel.utilities.DialogUtils;
import com.norvovel.utilities.FusedLocationUtil;
import com.norvovel.utilities.Logger;
import com.norvovel.utilities.SettingsUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Every member is static, so calls from different activities share the same player, coordinates
 * and source flag.
 */
public class ZxingController {
    public static final int DEFAULT_REQUEST_CODE = 49374; //0xC0DE

    //function from
    private static final int FROM_FUNCTION_SCAN = 0;
    /**
     * Values of mFromFunction. FROM_FUNCTION_INPUT is also compared as text against the part after
     * the bar in the entryBarcode extra, so changing its value changes which entries count as
     * typed input.
     */
    public static final int FROM_FUNCTION_INPUT = 1;
    public static final int FROM_FUNCTION_HISTORY = 2;
    /**
     * Starts as FROM_FUNCTION_SCAN (0) and keeps the last assigned value between scans.
     */
    private static int mFromFunction;

    /**
     * Left and right channel volume passed to setVolume, on the 0.0 to 1.0 scale.
     */
    private static final float SOUND_VOLUME = 0.3f;
    /**
     * At most one player is held: openScanView releases any previous one before building another,
     * and the completion listener releases it after its single playback.
     */
    private static MediaPlayer mediaPlayer;

    /**
     * Null until the first successful location fix; later fixes overwrite them, and the product
     * URL includes them only when both are set.
     */
    private static Double mLatitude;
    private static Double mLongitude;

    public static void openScanView(final FragmentActivity activity, int requestCode) {
        // Location is requested before scanning starts so a fix can arrive while the camera is in
        // use; the coordinates are stored asynchronously.
        getLocation(activity);

        // Releases a player left from an earlier scan that never played, so its resources aren't
        // lost when the field is overwritten.
        releaseScanSound();
        mediaPlayer = buildMediaPlayer(activity);
        // Scan barcode/QR activity
        IntentIntegrator intentIntegrator = new IntentIntegrator(activity);
        intentIntegrator.setOrientationLocked(false);
        intentIntegrator.setDesiredBarcodeFormats(IntentIntegrator.ALL_CODE_TYPES);
        // The library beep is off because this class plays its own sound, and only for QR and
        // EAN-13 results; capture runs in BarcodeQRActivity.
        intentIntegrator.setBeepEnabled(false);
        intentIntegrator.setCaptureActivity(BarcodeQRActivity.class);
        Intent intent = intentIntegrator.createScanIntent();
        // The result comes back to the activity's onActivityResult with this request code; the
        // error dialogs reopen with DEFAULT_REQUEST_CODE.
        activity.startActivityForResult(intent, requestCode);
    }

    private static MediaPlayer buildMediaPlayer(Context context){
        MediaPlayer mediaPlayer = new MediaPlayer();
        // try-with-resources closes the descriptor once setup is done; MediaPlayer allows closing
        // it after setDataSource returns.
        try(AssetFileDescriptor afd = context.getResources().openRawResourceFd(R.raw.guscan)) {
            mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    // Releases the static player, not just this callback's argument, so a second
                    // sound needs a new openScanView call.
                    releaseScanSound();
                }
            });
            // Plays on the notification stream, so its loudness follows the notification volume
            // rather than media volume.
            mediaPlayer.setAudioAttributes(new AudioAttributes.Builder()
                    .setLegacyStreamType(AudioManager.STREAM_NOTIFICATION)
                    .build());
            mediaPlayer.setLooping(false);
            mediaPlayer.setVolume(SOUND_VOLUME,SOUND_VOLUME);
            // Prepared synchronously so playScanSound can call start at once.
            mediaPlayer.prepare();

        } catch (IOException e) {
            // On failure null is returned, which turns playScanSound into a silent no-op for this
            // scan.
            mediaPlayer.release();
            mediaPlayer=null;
        }
        return mediaPlayer;
    }

    private static void playScanSound(){
        if(mediaPlayer != null){
            mediaPlayer.start();
        }
    }

    public static void releaseScanSound(){
        if(mediaPlayer != null){
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    public static void resultBarcodeQRScan(final FragmentActivity activity, IntentResult result,
                                           Intent data) {
        // Requests a fresher fix for the product URL; the request isn't awaited, so the older
        // coordinates may still be used.
        getLocation(activity);
        String text = result.getContents();
        Logger.d(text);
        String formatString = result.getFormatName();
        // No format means nothing was decoded, so the entry text is read from the returned
        // intent's extras instead.
        if (formatString == null) {
            onBarcodeNone(activity,data);
        } else if (IntentIntegrator.QR_CODE.equals(formatString)) {
            onBarcodeQR(activity, text);
        } else if (IntentIntegrator.EAN_13.equals(formatString)) {
            onBarcodeEan13(activity, text);
        } else {
            // Any other format, such as CODE_128 or UPC_A, gets the QR error dialog that reopens
            // the scanner.
            onBarcodeDefault(activity);
        }
    }

    private static void onBarcodeNone(FragmentActivity activity,Intent data) {
        if(data != null && data.getExtras() != null) {
            String text = data.getExtras().getString("entryBarcode");
            if (text == null) {
                showErrorMessage(activity, activity.getResources().getString(R.string.alert_barcode_scan_error));
                return;
            }
            // Expects "code|source". For example "4901234567890|1" gives input "4901234567890" and
            // source "1", the typed-input path. String.split drops trailing empty strings, so
            // "4901234567890|" yields one element and shows the error.
            String[] split = text.split("\\|");
            if (split.length < 2) {
                showErrorMessage(activity, activity.getResources().getString(R.string.alert_barcode_scan_error));
                return;
            }
            String from = split[1];
            String input = split[0];
            Logger.d("Input:"+input+", from:"+from);
            // Only "1" selects typed input; any other source text, including "0" or "2", is
            // treated as a history entry.
            if(String.valueOf(FROM_FUNCTION_INPUT).equals(from)){
                fromInput(activity,input);
            }else{
                // An empty code before the bar, as in "|2", is rejected on this branch.
                if (input.isEmpty()) {
                    showErrorMessage(activity, activity.getResources().getString(R.string.alert_barcode_scan_error));
                }else{
                    fromHistory(activity,input);
                }
            }
        }else{
            showErrorMessage(activity, activity.getResources().getString(R.string.alert_barcode_scan_error));
        }
    }

    //send to Screen GA
    private static void fromInput(FragmentActivity activity, String plu){
        Gu.sendEvent(activity, "CAMERA", "click", "INPUT_PLU", 6, plu);
        // Set before the request because the success callback reads it to tag the URL.
        mFromFunction = FROM_FUNCTION_INPUT;
        sendRequest(activity, plu);
    }

    //send to Screen GA
    private static void fromHistory(FragmentActivity activity, String plu){
        Gu.sendEvent(activity, "CAMERA", "click", "SCAN_HISTORY", 6, plu);
        // Gives the resulting URL the barcodehistory source instead of barcode.
        mFromFunction = FROM_FUNCTION_HISTORY;
        sendRequest(activity, plu);
    }

    private static void onBarcodeQR(final FragmentActivity activity, String text) {
        Gu.sendEvent(activity, "CAMERA", "scan", "QRCODE");
        playScanSound();
        // Text containing the configured check word is handled as a recycle-point code even if it
        // is also a URL, since this test runs before the URL branch.
        if (text.contains(activity.getResources()
                .getString(R.string.qr_recyclepoint_check_word))) {
            callHapticFeedback(activity);
            // Extract the shop id between the two markers
            Pattern pattern = Pattern.compile("vee5Pu([0-9]+)eh9sei");
            try {
                Matcher matcher = pattern.matcher(text);
                // Only the first digit run between the markers is used; with no match the thrown
                // exception is caught below and the product error dialog is shown.
                if (!matcher.find()) {
                    throw new Exception();
                }
                // The captured digits become the shopid query parameter of the recycle page.
                String url = "https://www.shop.example/jp/ja/contents/material/recycle/recycle_qr/index.html?shopid=" + matcher.group(1);
                openWebView(activity, url);
            } catch (Exception e) {
                showProductErrorMessage(activity);
            }
        } else if (text.startsWith("http://") || text.startsWith("https://")) {//QR code contain url
            // Only URLs accepted by GuUtils.isGuURL are opened; other links get the QR error
            // dialog.
            if (GuUtils.isGuURL(text)) {//url is online shop
                openWebView(activity, text);
            } else {//not recycle point qr, not shop url, show qr error alert
                showGUErrorMessage(activity);
            }
        } else {
            showGUErrorMessage(activity);
        }
    }

    private static void onBarcodeEan13(FragmentActivity activity, String plu) {
        Gu.sendEvent(activity, "CAMERA", "scan", "BARCODE_PLU", 6, plu);
        playScanSound();
        // Resets the flag, which otherwise would still hold INPUT or HISTORY from an earlier
        // request.
        mFromFunction = FROM_FUNCTION_SCAN;
        sendRequest(activity, plu);
    }

    private static void onBarcodeDefault(FragmentActivity activity) {
        showGUErrorMessage(activity);
    }

    /**
     * Each call starts a new FusedLocationUtil request; on failure the previous coordinates,
     * possibly from an earlier fix, stay in place.
     */
    private static void getLocation(final FragmentActivity activity){
        FusedLocationUtil.Listener listener = new FusedLocationUtil.Listener() {
            @Override
            public void onSuccess(Location location) {
                mLatitude = location.getLatitude();
                mLongitude = location.getLongitude();
            }

            @Override
            public void onFailure() {

            }
        };

        Bundle args = FusedLocationUtil.newArgs();
        FusedLocationUtil locationUtil = new FusedLocationUtil();
        locationUtil.sendRequest(activity,args,listener);
    }

    /**
     * Unlike sendRequest, the caller supplies the listener, so this method itself saves no history
     * and opens no page.
     */
    public static void sendRequestForKeyboard(FragmentActivity activity, String plu,
                                              HttpGetScanBarcodeConversion.Listener listener){
        Bundle args = HttpGetScanBarcodeConversion.newArgs(plu);
        HttpGetScanBarcodeConversion request = new HttpGetScanBarcodeConversion();
        request.sendRequest(activity, args, listener);
    }

    private static void sendRequest(final FragmentActivity activity, final String plu) {
        HttpGetScanBarcodeConversion.Listener listener =
                new HttpGetScanBarcodeConversion.Listener() {
            @Override
            public void onSuccess(HttpGetScanBarcodeConversionResp response) {
                // A success with no response or no result does nothing: no history, no page and no
                // dialog.
                if (response != null && response.result != null) {
                    // History is saved first, then the product page opens from the same response.
                    openScanHistory(activity,
                            response.result.product_name,
                            response.result.color_name,
                            response.result.size_name,
                            plu);

                    openWebViewFromProductId(activity,
                            response.result.product_id,
                            response.result.price_group_seq);
                }
            }

            @Override
            public void onFailure() {
                // Offline failures show the network dialog; otherwise the product error dialog is
                // shown. Both reopen the scanner on OK.
                if (!ComUtils.isNetworkConnected(activity)){
                    showNoNetworkErrorMessage(activity);
                } else {
                    showProductErrorMessage(activity);
                }
            }
        };

        Bundle args = HttpGetScanBarcodeConversion.newArgs(plu);
        HttpGetScanBarcodeConversion request = new HttpGetScanBarcodeConversion();
        request.sendRequest(activity, args, listener);
    }

    private static void openScanHistory(FragmentActivity activity,
                                       String productName,
                                       String colorName,
                                       String sizeName,
                                       String plu) {
        ScanHistory scanHistory = ScanHistory.newInstance(
                                           productName,
                                           colorName,
                                           sizeName,
                                           plu);
        scanHistory.save(activity);
    }

    private static void openWebViewFromProductId(FragmentActivity activity, String productId, String priceGroupSeq) {
        callHapticFeedback(activity);
        // URL parameters
        Map<String, String> owbPayload = new HashMap<>();
        owbPayload.put("onlineId", productId);
        owbPayload.put("priceSequence", priceGroupSeq);

        // Coordinates are added only when both are known and both location settings are on; for
        // example 35.68 and 139.76 give "35.68,139.76", otherwise "no_location".
        if (mLongitude!= null && mLatitude != null & SettingsUtils.isPopinfoLocationEnabled(activity)
                && SettingsUtils.isGPSSettingOn(activity)) {
            owbPayload.put("location",mLatitude+","+mLongitude);
        } else {
            owbPayload.put("location","no_location");
        }

        String url = "";
        // SCAN and INPUT build the same URL with source barcode; HISTORY uses barcodehistory. The
        // location string fills the campaign parameter, and any other flag value leaves url empty.
        switch (mFromFunction){
            case FROM_FUNCTION_SCAN:
                url= String.format("https://www.shop.example/jp/ja/products/%s/%s?utm_medium=shop_mobile_app&utm_source=barcode&utm_campaign=%s",
                        owbPayload.get("onlineId"),
                        owbPayload.get("priceSequence"),
                        owbPayload.get("location"));
                break;
            case FROM_FUNCTION_INPUT:
                url= String.format("https://www.shop.example/jp/ja/products/%s/%s?utm_medium=shop_mobile_app&utm_source=barcode&utm_campaign=%s",
                        owbPayload.get("onlineId"),
                        owbPayload.get("priceSequence"),
                        owbPayload.get("location"));
                break;
            case FROM_FUNCTION_HISTORY:
                url= String.format("https://www.shop.example/jp/ja/products/%s/%s?utm_medium=shop_mobile_app&utm_source=barcodehistory&utm_campaign=%s",
                        owbPayload.get("onlineId"),
                        owbPayload.get("priceSequence"),
                        owbPayload.get("location"));
                Logger.d("URL_CAPTURE_BARCODE_HISTORY="+url);
                break;
        }

        // getLocalClassName is relative to the app package, so this matches inside
        // SimpleWebActivity; the page then loads in place and no fragment is added.
        if(activity.getLocalClassName().equals("activities."+SimpleWebActivity.class.getSimpleName())){
            ((SimpleWebActivity)activity).loadUrl(url);
            return;
        }

        Bundle b = new Bundle();
        b.putString("URL", url);
        Fragment f = new WebViewFragment();
        f.setArguments(b);

        FragmentManager manager = activity.getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // Any fragment in the tab container is removed before the WebViewFragment, which gets the
        // URL under the "URL" key, takes its place.
        Fragment fragment = manager.findFragmentById(android.R.id.tabcontent);
        if (fragment != null) {
            transaction.remove(fragment);
        }

        // The last two animations are the pop pair, used only when the transaction is popped from
        // the back stack.
        transaction.setCustomAnimations(
                R.animator.fragment_slide_left_enter,
                R.animator.fragment_slide_left_exit,
                R.animator.fragment_slide_right_enter,
                R.animator.fragment_slide_right_exit);

        transaction.replace(android.R.id.tabcontent, f, null).commit();

        // Only MainActivity has its header switched; other hosts keep theirs.
        if (activity instanceof MainActivity) {
            ((MainActivity) activity).changeHeader(true);
        }
    }


    private static void openWebView(FragmentActivity activity, String url) {
        callHapticFeedback(activity);
        // Open WebView activity
        Intent newIntent = new Intent(activity, SimpleWebActivity.class);
        newIntent.putExtra("URL", url);
        newIntent.putExtra("from",ZxingController.class.getSimpleName());
        activity.startActivity(newIntent);

        // Inside SimpleWebActivity the new instance starts and the current one finishes, so back
        // navigation skips the previous page.
        if(activity.getLocalClassName().equals("activities."+SimpleWebActivity.class.getSimpleName())){
            activity.finish();
        }
    }

    /**
     * Used for unsupported QR contents and barcode formats; confirming reopens the scanner with
     * the default request code.
     */
    private static void showGUErrorMessage(final FragmentActivity activity) {
        DialogUtils.showOnlyMessage_OK(activity,
                activity.getResources().getString(R.string.alert_qr_scan_error),
                new DialogUtils.ClickListener() {
                    @Override
                    public void onPositive() {
                        openScanView(activity, DEFAULT_REQUEST_CODE);
                    }
                });
    }

    private static void showProductErrorMessage(final FragmentActivity activity) {
        DialogUtils.showOnlyMessage_OK(activity,
                activity.getString(R.string.alert_barcode_scan_error),
                new DialogUtils.ClickListener() {
                    @Override
                    public void onPositive() {
                        openScanView(activity, DEFAULT_REQUEST_CODE);
                    }
                });
    }

    /**
     * This dialog has no listener, so the scanner isn't reopened after a malformed manual entry.
     */
    private static void showErrorMessage(final FragmentActivity activity, String message){
        DialogUtils.showOnlyMessage_OK(activity, message);
    }

    private static void showNoNetworkErrorMessage(final FragmentActivity context) {
        DialogUtils.showOnlyMessage_OK(context,
                context.getString(R.string.no_network_alert),
                new DialogUtils.ClickListener() {
                    @Override
                    public void onPositive() {
                        ZxingController.openScanView(context, ZxingController.DEFAULT_REQUEST_CODE);
                    }
                });
    }

    private static void callHapticFeedback(Context context) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator == null) {
            return;
        }

        // VibrationEffect exists from API 26 (O); older devices use the millisecond overload with
        // the same 100 ms duration.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            callHapticFeedbackForOld(vibrator);
        } else {
            VibrationEffect vibrationEffect = VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE);
            vibrator.vibrate(vibrationEffect);
        }

    }

    /**
     * Kept separate so the deprecation suppression covers only this call.
     */
    @SuppressWarnings("deprecation")
    private static void callHapticFeedbackForOld(Vibrator vibrator) {
        vibrator.vibrate(100);
    }

}
