/*
 * Shows a spinner dialog that the back button cannot close, then in the background turns each logo
 * drawable id from Memory.getGlogoIDs into a scaled, PNG-compressed, Base64 string. Each string is
 * stored in default SharedPreferences under a prefix plus the id, and ids that already have a
 * value are skipped. The boolean argument picks both the id set and the key prefix. When the work
 * ends, onPostExecute closes the dialog and calls the callback; dismissProgress can close the
 * dialog early and stop the loop before the next id.
 */
package com.norvovel.asynctasks;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.util.Base64;

import com.norvovel.R;
import com.norvovel.caches.Memory;
import com.norvovel.utilities.ImageUtilities;
import com.norvovel.utilities.Logger;

import java.io.ByteArrayOutputStream;

/**
 * バックグランドで画像圧縮をする
 */
public class AsyncBmpLoad extends AsyncTask<Boolean, Void, Boolean> {
    final String TAG = "AsyncBmpLoad";
    ProgressDialog dialog;
    Context context;
    private AsyncTaskCallback callback = null;

    private static final String KEY_LOGO_BMP_IDS = "key_logo_bmp_ids_";
    private static final String KEY_LOGO2_BMP_IDS = "key_logo2_bmp_ids_";

    private int[] ids = null;

    /**
     * Volatile because dismissProgress sets it on the UI thread while doInBackground reads it on
     * the worker thread; it is checked only before each id, so an image already in progress still
     * finishes.
     */
    private volatile Boolean isCancelled = false;

    public interface AsyncTaskCallback {
        void postExecute();
    }


    public AsyncBmpLoad(final Context _context, final AsyncTaskCallback _callback) {
        context = _context;
        callback = _callback;
    }

    @Override
    protected void onPreExecute() {


        dialog = new ProgressDialog(context);
        // ダイアログのメッセージを設定します
        dialog.setMessage(context.getResources().getString(R.string.notify_please_wait));
        // ダイアログの進捗状況をくるくる回る（不定）ダイアログに設定します
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        // ダイアログをキャンセル（消せる）不可にします。
        // "戻るボタンで消せない" ともいえます
        dialog.setCancelable(false);

        // ダイアログ表示
        dialog.show();

    }

    @Override
    protected Boolean doInBackground(Boolean... isLogo) {


        /** 画像圧縮 */
        ids = Memory.getGlogoIDs(context, isLogo[0]);
        for (int i = 0; i < ids.length; i++) {
            if (isCancelled) {
                Logger.d("Asyncがキャンセルされた");
                break;
            }
            SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
            String compBmpStr = pref.getString((isLogo[0] ? KEY_LOGO_BMP_IDS : KEY_LOGO2_BMP_IDS) + String.valueOf(ids[i]), "");

            // An empty string, the default for a missing key, means the id is not stored yet; any
            // non-empty value counts as done.
            if (compBmpStr.length() < 1) {
                Logger.d("ロゴの読み込み:" + (isLogo[0] ? KEY_LOGO_BMP_IDS : KEY_LOGO2_BMP_IDS) + "_" + String.valueOf(ids[i]));
                Bitmap bitmap = ImageUtilities.resizeDrawableFromHeight_withoutPutCache(ids[i], context, Memory.getRatioImageGLogo());
                ByteArrayOutputStream baos = new ByteArrayOutputStream();

                // PNG is lossless, so the platform ignores the quality value 20 here.
                bitmap.compress(Bitmap.CompressFormat.PNG, 20, baos);
                // The pixels are freed right after compressing; the bitmap must not be used past
                // this point.
                bitmap.recycle();

                String compressBmp2Str = Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
                SharedPreferences.Editor edit = pref.edit();
                // commit writes synchronously, which runs off the UI thread here.
                edit.putString((isLogo[0] ? KEY_LOGO_BMP_IDS : KEY_LOGO2_BMP_IDS) + String.valueOf(ids[i]), compressBmp2Str).commit();

            }
        }


        return true;
    }

    @Override
    protected void onPostExecute(Boolean result) {
        Logger.d(String.valueOf(result));
        dialog.dismiss();

        // The callback is called without a null check, so the constructor needs a non-null
        // callback.
        callback.postExecute();

    }


    @Override
    protected void onCancelled() {
        Logger.d("onCancelled!!");

        super.onCancelled();



    }

    public void dismissProgress() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }

        isCancelled = true;
    }

}
