/*
 * Wraps android.util.Log with one global on/off flag and a shared tag. Each message is prefixed
 * with the caller's source file and line, taken from a stack trace. Every method except toast does
 * nothing unless logDebug is true. Static and instance methods share the same flag and tag.
 * volleyError dumps a network error's messages, HTTP status and response body.
 */
package com.norvovel.utilities;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.VolleyError;

public class Logger {

    // ログ出力フラグ (ONで出力)
    public static boolean logDebug;

    // ログ出力TAG
    public static String tag = "SDE";

    // 情報
    public void i(String msg) {
        // Nothing is written until some code sets logDebug to true, since a static boolean starts
        // as false.
        if (logDebug) Log.i(tag, getFileName() + " : " + msg);
    }

    // 情報（例外）
    public void i(String msg, Throwable tr) {
        if (logDebug) Log.i(tag, getFileName() + " : " + msg, tr);
    }

    // 詳細
    public void v(String msg) {
        // Writes at info level with the shared tag, the same output as i.
        if (logDebug) Log.i(tag, getFileName() + " : " + msg);
    }

    // 詳細（例外）
    public void v(String msg, Throwable tr) {
        if (logDebug) Log.i(tag, getFileName() + " : " + msg, tr);
    }

    // デバッグ
    public static void d(String msg) {
        if (logDebug) Log.d(tag, getFileName() + " : " + msg);
    }

    // テスト
    public static void t(String msg) {
        // Uses the literal tag "TEST" instead of tag, so these lines can be filtered apart from
        // the rest.
        if (logDebug) Log.d("TEST", getFileName() + " : " + msg);
    }

    // VolleyError
    public static void volleyError(VolleyError error) {
        if (logDebug) {
            Log.d(tag, getFileName() + " : getLocalizedMessage()..." + error.getLocalizedMessage());
            Log.d(tag, getFileName() + " : getMessage()..." + error.getMessage());
            Log.d(tag, getFileName() + " : toString()..." + error.toString());
            if (error.networkResponse != null) {
                Log.d(tag, getFileName() + " : statusCode()..." + error.networkResponse.statusCode);
                Log.d(tag, getFileName() + " : *** ServerErrorResponseIs ***");
                // The body bytes are decoded with the platform default charset. Wrapping them in a
                // VolleyError turns them into a message string, and every space is removed before
                // logging.
                VolleyError newError = new VolleyError(new String(error.networkResponse.data));
                Log.d(tag, newError.getMessage().replace(" ", ""));
            } else {
                Log.d(tag, getFileName() + " : NetworkResponse is null..");
            }
        }
    }

    // デバッグ（例外）
    public static void d(String msg, Throwable tr) {
        if (logDebug) Log.d(tag, getFileName() + " : " + msg, tr);
    }

    // 注意
    public static void w(String msg) {
        if (logDebug) Log.w(tag, getFileName() + " : " + msg);
    }

    // 注意（例外）
    public static void w(String msg, Throwable tr) {
        if (logDebug) Log.w(tag, getFileName() + " : " + msg, tr);
    }

    // エラー
    public static void e(String msg) {
        if (logDebug) Log.e(tag, getFileName() + " : " + msg);
    }

    // エラー（例外）
    public static void e(String msg, Throwable tr) {
        if (logDebug) Log.e(tag, getFileName() + " : " + msg, tr);
    }

    public static void toast(Context context, String msg, int time) {
        // This call is not gated by logDebug, so the toast always shows. time is passed straight
        // to Toast as its duration.
        Toast.makeText(context, msg, time).show();
    }

    // ファイル名を取得
    private static String getFileName() {
        // Frame 0 is getFileName, frame 1 the Logger method, and frame 2 that method's caller.
        // This holds only for direct calls one level deep. A shorter stack gives an empty prefix.
        StackTraceElement[] stack = new Exception().getStackTrace();
        String fileName = "";
        if (stack.length > 2) {
            fileName += "(" + stack[2].getFileName();
            fileName += ":" + stack[2].getLineNumber() + ")";
        }
        return fileName;
    }
}
