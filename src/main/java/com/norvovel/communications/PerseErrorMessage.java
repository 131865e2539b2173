/*
 * Turns a Volley error's response body into user feedback. The body is parsed as Rcv_00_ng, and if
 * that works either a fixed system-error dialog or a centered short toast with the server's
 * message is shown. With no network response, or a body that fails to parse, nothing is shown.
 */
package com.norvovel.communications;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.bluelinelabs.logansquare.LoganSquare;
import com.norvovel.models.Rcv_00_ng;
import com.norvovel.utilities.DialogUtils;

import java.io.IOException;

public class PerseErrorMessage {
    public static void showDialog(VolleyError error,Context context){
        if (error.networkResponse != null) {

            // The body bytes are decoded with the platform charset and wrapped only to read them
            // back as the message.
            VolleyError err = new VolleyError(new String(error.networkResponse.data));
            //余計な空白を削除
            String szResponse = err.getMessage().replace(" ", "");

            Rcv_00_ng rcv = null;
            try {
                rcv = LoganSquare.parse(szResponse,Rcv_00_ng.class);
            } catch (IOException e1) {
                e1.printStackTrace();
            }

            if (rcv != null ) {
                DialogUtils.ShowAlert_OK(context, "", "システムエラーが発生しました。時間をおいてもう一度アクセスしてください。");
            }
        }
    }
    public static void showToast(VolleyError error,Context context){
        if (error.networkResponse != null) {

            VolleyError err = new VolleyError(new String(error.networkResponse.data));
            //余計な空白を削除
            String szResponse = err.getMessage().replace(" ", "");

            Rcv_00_ng rcv = null;
            try {
                rcv = LoganSquare.parse(szResponse,Rcv_00_ng.class);
            } catch (IOException e1) {
                e1.printStackTrace();
            }

            if (rcv != null ) {
                Toast toast = Toast.makeText(context, rcv.error.message, Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
        }
    }
}
