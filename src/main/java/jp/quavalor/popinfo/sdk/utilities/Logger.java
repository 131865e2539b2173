/*
 * Logging helpers that write to android Log under one shared static tag. Each message is prefixed
 * with the caller's source file and line. Every log method does nothing unless the static logDebug
 * is true, but toast always shows. i and v are instance methods, d, w and e are static, and v
 * writes at info level.
 */
package jp.quavalor.popinfo.sdk.utilities;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

public class Logger {
  /** Debug switch flag */
  public static boolean logDebug = false;
  /** Log TAG */
  public static String tag = "SDE_SDK";

  /**
   * Information log(info)
   */
  public void i(String msg) {
    if (logDebug) {
      Log.i(tag, getFileName() + " : " + msg);
    }
  }

  /**
   * Information log(info)
   */
  public void i(String msg, Throwable tr) {
    if (logDebug) {
      Log.i(tag, getFileName() + " : " + msg, tr);
    }
  }

  /**
   * Verbose log (written at info level)
   */
  public void v(String msg) {
    if (logDebug) {
      Log.i(tag, getFileName() + " : " + msg);
    }
  }

  /**
   * Verbose log (written at info level)
   */
  public void v(String msg, Throwable tr) {
    if (logDebug) {
      Log.i(tag, getFileName() + " : " + msg, tr);
    }
  }

  /**
   * Information log(debug)
   */
  public static void d(String msg) {
    if (logDebug) {
      Log.d(tag, getFileName() + " : " + msg);
    }
  }

  /**
   * Information log(debug)
   */
  public static void d(String msg, Throwable tr) {
    if (logDebug) {
      Log.d(tag, getFileName() + " : " + msg, tr);
    }
  }

  /**
   * Information log(warning)
   */
  public static void w(String msg) {
    if (logDebug) {
      Log.w(tag, getFileName() + " : " + msg);
    }
  }

  /**
   * Information log(warning)
   */
  public static void w(String msg, Throwable tr) {
    if (logDebug) {
      Log.w(tag, getFileName() + " : " + msg, tr);
    }
  }

  /**
   * Information log(error)
   */
  public static void e(String msg) {
    if (logDebug) {
      Log.e(tag, getFileName() + " : " + msg);
    }
  }

  /**
   * Information log(error)
   */
  public static void e(String msg, Throwable tr) {
    if (logDebug) {
      Log.e(tag, getFileName() + " : " + msg, tr);
    }
  }

  /**
   * Show a toast
   */
  public static void toast(Context context, String msg, int duration) {
    Toast.makeText(context, msg, duration).show();
  }

  /**
   * Get file name and line number
   */
  private static String getFileName() {
    // Index 0 of the trace is getFileName and index 1 is the log method, so index 2 is the code
    // that called the log method. This holds only because each log method calls getFileName
    // directly. With a shorter trace the prefix is an empty string.
    Exception e = new Exception();
    StackTraceElement[] element = e.getStackTrace();
    String str = "";

    if (element.length > 2) {
      str = "(" + element[2].getFileName();
      str += ":";
      str += element[2].getLineNumber() + ")";
    }

    return str;
  }
}
