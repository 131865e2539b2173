/*
 * Reports to Crashlytics. getInstance starts Fabric with a new Crashlytics kit and attaches member
 * and Popinfo identifiers, member status, coupon and point values as custom keys, so later reports
 * carry them. The send methods write log lines and then log a non-fatal exception so those lines
 * are uploaded with a report. Fabric and mContext are set only in getInstance, so it has to run
 * first.
 */
package com.norvovel.utilities;

import android.content.Context;

import com.crashlytics.android.Crashlytics;
import com.norvovel.caches.Memory;
import com.norvovel.caches.Share;

import io.fabric.sdk.android.Fabric;

import jp.quavalor.popinfo.sdk.Popinfo;

public class MyCrashlytics {
    private static MyCrashlytics mInstance = null;

    private static Crashlytics crashlytics;
    private static Context mContext;

    public static synchronized MyCrashlytics getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new MyCrashlytics();
        }

        // These steps run on every call, not just the first, so the context, kit and user keys are
        // refreshed each time.
        mContext = context;
        crashlytics = new Crashlytics();
        Fabric.with(mContext, crashlytics);

        setUserInfo();

        return mInstance;
    }

    private static void setUserInfo() {
        Crashlytics.getInstance().core.setUserName(Memory.getMemberId(mContext));
        Crashlytics.getInstance().core.setUserIdentifier(Popinfo.getPopinfoId(mContext));

        Crashlytics.setString("MemberStatus", Memory.getMemberStatus(mContext));
        Crashlytics.setString("AvailableCouponsCount", Share.getMemberCupon());
        Crashlytics.setLong("point", Share.getMemberPoint());
        Crashlytics.setInt("ExpiringPoint", Share.getLosePoint());
    }

    public static void sendSchemeLog(String schemeName) {
        Crashlytics.log(schemeName);
        // The log line is uploaded with this non-fatal exception, whose message is the scheme
        // name, so reports group by scheme.
        Crashlytics.logException(new Exception(schemeName));
    }

    public static void sendSimpleMessage(String message) {
        Crashlytics.log(getFileName());
        Crashlytics.log(message);
        // The exception message is always the class's simple name, so these reports share one
        // title and the log lines carry the detail.
        Crashlytics.logException(new Exception(MyCrashlytics.class.getSimpleName()));
    }

    public static void sendUserinfo(String title, String old_user_info, String new_user_info) {
        // Frame 2 in getFileName is the code that called sendUserinfo.
        Crashlytics.log(getFileName());
        Crashlytics.log(title);

        Crashlytics.log("**** 前回ユーザ情報 ****");
        dividMessage(old_user_info);

        Crashlytics.log("**** 今回ユーザ情報 ****");
        dividMessage(new_user_info);

        Crashlytics.logException(new Exception(MyCrashlytics.class.getSimpleName()));
    }

    private static void dividMessage(String message) {
        final int MAX_SIZE = 1000;
        // Logs the message in 1000-character chunks. Example: length 2500 gives j = 0, 1, 2,
        // covering [0,1000), [1000,2000) and [2000,2500). A length that is an exact multiple, such
        // as 2000, also logs an empty final chunk.
        for (int j=0; j<=message.length()/MAX_SIZE; j++) {
            Crashlytics.log(
                    message.substring(j*MAX_SIZE, ((j+1)*MAX_SIZE) > message.length() ? message.length() : (j+1)*MAX_SIZE)
            );
        }
    }

    // ファイル名を取得
    private static String getFileName() {
        StackTraceElement[] stack = new Exception().getStackTrace();
        String fileName = "";
        if (stack.length > 2) {
            fileName += "(" + stack[2].getFileName();
            fileName += ":" + stack[2].getLineNumber() + ")";
        }
        return fileName;
    }
}
