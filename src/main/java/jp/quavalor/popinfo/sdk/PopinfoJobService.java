/*
 * Queues SDK work on a JobIntentService and, when the system runs it, passes each Intent to
 * JobDispatcher along with this service class. enqueueWorkStart reads the job ID from
 * configuration before queuing. onHandleWork logs the action, and in SDK debug mode each extra,
 * and then dispatches.
 */
package jp.quavalor.popinfo.sdk;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.app.JobIntentService;

import java.util.Set;

import jp.quavalor.popinfo.sdk.common.ConfigReader;
import jp.quavalor.popinfo.sdk.common.PLog;
import jp.quavalor.popinfo.sdk.manager.JobDispatcher;

/**
 * SDK内で使用するJobServiceです。
 */
public final class PopinfoJobService extends JobIntentService {

    /**
     * 指定したIntentをPopinfoJobServiceのジョブとして登録します。
     * <ul>
     * <li>ジョブIDは設定値「popinfo_job_id」から取得し、不正な場合は9000を使用します。
     * </ul>
     *
     * @param context Context
     * @param intent  指定するIntent
     */
    public static void enqueueWorkStart(Context context, Intent intent) {
        int jobId;
        // A missing or non-numeric popinfo_job_id makes Integer.valueOf throw
        // NumberFormatException, a null string included, so the fallback ID 9000 is used.
        try {
            jobId = Integer.valueOf(ConfigReader.getString(context, "popinfo_job_id"));
        } catch (NumberFormatException e) {
            String message = "[PopinfoJobService] JobID value is invalied. Using Default JobID 9000.";
            PLog.d(message);
            jobId = 9000;
        }
        PLog.d("[PopinfoJobService] enqueueWork JobID: " + jobId);
        enqueueWork(context, PopinfoJobService.class, jobId, intent);
    }

    @Override
    protected void onHandleWork(@NonNull Intent intent) {
        PLog.d("[PopinfoJobService] onHandleWork()");
        PLog.i("[PopinfoJobService] Intent: " + intent.getAction());
        // Extras are dumped only when SDK debug logging is on and the Intent carries a Bundle.
        if (PLog.isDebugSdk(this) && intent.getExtras() != null) {
            Set<String> keys = intent.getExtras().keySet();
            for (String key : keys) {
                String extraString = key + ": " + intent.getExtras().get(key);
                PLog.v(extraString);
            }
        }
        JobDispatcher.dispatch(this, PopinfoJobService.class, intent);
    }
}
