/*
 * Reads the device's advertising id off the main thread through Google Play services. When the
 * task finishes, it hands the id, together with the web view and context given at construction, to
 * a callback. A Play services or I/O failure is swallowed, so the callback receives an empty
 * string instead of an error.
 */
package com.norvovel.asynctasks;

import android.content.Context;
import android.os.AsyncTask;
import android.webkit.WebView;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.IOException;

public class AsyncGetAdId extends AsyncTask<Void, Void, String> {
  private AsyncTaskCallback callback = null;
  private Context context;
  private WebView webView;

  public AsyncGetAdId(Context context, WebView webView, AsyncTaskCallback callback) {
    this.context = context;
    this.callback = callback;
    this.webView = webView;
  }

  @Override
  protected String doInBackground(Void... params) {
    // Stays empty when Play services is missing, needs repair, fails with an I/O error, or returns
    // no info.
    String advertisingId = "";

    try {
      AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
      if (adInfo != null) {
        advertisingId = adInfo.getId();
      }
    } catch (GooglePlayServicesNotAvailableException | GooglePlayServicesRepairableException | IOException ignored) {

    }
    return advertisingId;
  }

  // 処理が終わった後に呼ばれるメソッド
  @Override
  protected void onPostExecute(String advertisingId) {
    // onPostExecute runs on the main thread, so the callback can work with the web view directly.
    callback.postExecute(advertisingId, webView, context);
  }

  public interface AsyncTaskCallback {
    void postExecute(String advertisingId, WebView webView, Context context);
  }
}
