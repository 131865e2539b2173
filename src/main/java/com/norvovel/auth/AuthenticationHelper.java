/*
 * Coordinates the token and barcode calls of the authentication API and stores their results in
 * Memory. getAccessToken fetches an access and refresh token pair, while updateAccessToken renews
 * only the access token. Each of them records the server timestamp as the token's creation time.
 * getBarcode stores the member id and barcode data; on either of the two token-expiry error codes
 * it renews or re-fetches the tokens and then calls itself again. Each path ends by reporting to
 * the caller's listener through onSuccess or onFailure.
 */
package com.norvovel.auth;

import android.content.Context;
import android.os.Bundle;

import com.norvovel.caches.Memory;
import com.norvovel.utilities.Logger;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class AuthenticationHelper {

  public interface Listener {
    void onSuccess();

    void onFailure();
  }

  public void getAccessToken(final Context context, final Listener listener) {

    // The bundle from newArgs carries no mock key, so the real endpoint is called.
    Bundle args = HttpApiGetAccessToken.newArgs();
    final HttpApiGetAccessToken api = new HttpApiGetAccessToken();
    api.sendGetRequest(context, args, new HttpApiGetAccessToken.Listener() {
      @Override
      public void onSuccess(HttpApiGetAccessTokenResp resp) {

        // A missing response object or a missing result both count as failure, and nothing is
        // stored.
        if (resp == null) {
          Logger.w("HttpApiGetAccessToken: Success: resp has empty.");
          listener.onFailure();
          return;
        }

        HttpApiGetAccessTokenResp.Result result = resp.getResult();
        if (result == null) {
          Logger.w("HttpApiGetAccessToken: Success: result has empty.");
          listener.onFailure();
          return;
        }

        Logger.d("setAccessToken");
        // Both tokens are saved before the timestamp is parsed, so they are kept even if the
        // timestamp cannot be read.
        Memory.setAccessToken(context, result.getAccessToken());
        Memory.setRefreshToken(context, result.getRefreshToken());

        // The timestamp must look like year/month/day hours:minutes:seconds. It is read in the
        // device's default time zone and stored as epoch milliseconds.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        try {
          Date mAccessTokenCreateDate = sdf.parse(resp.getTimeStamp());
          Long getDate = mAccessTokenCreateDate.getTime();

          Memory.setAccessTokenCreateDate(context, getDate);
        } catch (ParseException e) {
          // An unparseable timestamp only logs a stack trace; the call still reports success, and
          // Memory is not given a new creation date.
          e.printStackTrace();
        }

        listener.onSuccess();
      }

      @Override
      public void onFailure() {
        Logger.e("HttpApiGetAccessToken: Failure.");
        listener.onFailure();
      }
    });
  }

  public void updateAccessToken(final Context context, final Listener listener) {
    Bundle args = HttpApiUpdateAccessToken.newArgs();
    final HttpApiUpdateAccessToken api = new HttpApiUpdateAccessToken();
    api.sendGetRequest(context, args, new HttpApiUpdateAccessToken.Listener() {
      @Override
      public void onSuccess(HttpApiUpdateAccessTokenResp resp) {

        if (resp == null) {
          Logger.w("HttpApiUpdateAccessToken: Success: resp has empty.");
          listener.onFailure();
          return;
        }

        HttpApiUpdateAccessTokenResp.Result result = resp.getResult();
        if (result == null) {
          Logger.w("HttpApiUpdateAccessToken: Success: result has empty.");
          listener.onFailure();
          return;
        }

        // Only the access token is replaced; the stored refresh token is left as it is.
        Memory.setAccessToken(context, result.getAccessToken());
        Logger.d("アクセストークン更新");

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        try {
          Date mAccessTokenCreateDate = sdf.parse(resp.getTimeStamp());
          Long getDate = mAccessTokenCreateDate.getTime();

          Memory.setAccessTokenCreateDate(context, getDate);
        } catch (ParseException e) {
          e.printStackTrace();
        }

        listener.onSuccess();
      }

      @Override
      public void onFailure() {
        Logger.e("HttpApiUpdateAccessToken: Failure.");
        listener.onFailure();
      }
    });
  }

  public void getBarcode(final Context context, final Listener listener) {
    Bundle args = HttpApiGetBarcode.newArgs();
    final HttpApiGetBarcode api = new HttpApiGetBarcode();
    api.sendGetRequest(context, args, new HttpApiGetBarcode.Listener() {
      @Override
      public void onSuccess(HttpApiGetBarcodeResp resp) {

        if (resp == null) {
          Logger.w("HttpApiGetBarcode: Success: resp has empty.");
          listener.onFailure();
          return;
        }

        // A missing result means the server sent an error instead, and the error's code decides
        // whether renewing a token can recover.
        HttpApiGetBarcodeResp.Result result = resp.getResult();
        if (result == null) {
          Logger.w("HttpApiGetBarcode: Success: result has empty.");
          HttpApiGetBarcodeResp.Error error = resp.getError();

          if (error == null) {
            listener.onFailure();
            return;
          }

          Logger.d("statusCode" + error.getCode());

          // Each retry runs the whole getBarcode flow again, so if the same error comes back,
          // another renewal is started.
          if ("S10130".equals(error.getCode())) {
            // S10130 Oauth2機構認証エラー(access_token期限切れ)
            // xxxxxx(顧客)で、xxxxxx(service.id)のaccess_tokenの定義期限(yyyy/mm/dd HH:MM:ss.ll)がすぎています。
            updateAccessToken(
                context, new Listener() {
                  @Override
                  public void onSuccess() {
                    // 取得し直したトークンで、ユーザー情報を取得する
                    getBarcode(context, listener);
                  }

                  @Override
                  public void onFailure() {
                    listener.onFailure();
                  }
                });
          } else if ("S10131".equals(error.getCode())) {
            // S10131 Oauth2機構認証エラー(refresh_token期限切れ)
            // xxxxxx(顧客)で、xxxxxx(service.id)のrefresh_tokenの定義期限(yyyy/mm/dd HH:MM:ss.ll)がすぎています。
            getAccessToken(
                context, new Listener() {
                  @Override
                  public void onSuccess() {
                    // 取得し直したトークンで、ユーザー情報を取得する
                    getBarcode(context, listener);
                  }

                  @Override
                  public void onFailure() {
                    listener.onFailure();
                  }
                });
          } else {
            // Any other error code fails without a retry.
            listener.onFailure();
          }

          // Returning here keeps the error path from reaching the storing code below, which would
          // read the null result.
          return;
        }

        Memory.setMemberId(context, result.getMemberId(), true);
        Memory.setBarcodeBase64(context, result.getBarcodeData());
        Logger.d("バーコードメモリ保存");

        listener.onSuccess();
      }

      @Override
      public void onFailure() {
        Logger.e("HttpApiGetBarcode: Failure.");
        listener.onFailure();
      }
    });
  }
}
