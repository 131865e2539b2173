/*
 * Runs the force-update check for one Activity and reports the outcome to a verCheckListener.
 * check tests connectivity first, then sendRequest asks HttpApiForceUpdateV2 for the response.
 * When a dialog is needed, showUpdateDialog starts UpdateDialogActivity and calls positiveClicked.
 * No network, a failed request or a response needing no dialog calls negativeClicked instead. The
 * listener is cleared after either call, so it fires at most once, and nothing is reported if the
 * Activity is gone.
 */
package com.norvovel.update;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.norvovel.GUActivityLifecycleCallbacks;
import com.norvovel.activities.UpdateDialogActivity;
import com.norvovel.utilities.ComUtils;

import java.lang.ref.WeakReference;

public class UpdateHelper {
    /**
     * Held weakly so the pending request does not keep the Activity alive; each step reads it
     * again and stops if it is gone.
     */
    private WeakReference<Activity> mActivity;
    private GUActivityLifecycleCallbacks.verCheckListener mVerCheckListener;

    public UpdateHelper(Activity activity, GUActivityLifecycleCallbacks.verCheckListener verCheckListener) {
        mActivity = new WeakReference<>(activity);
        mVerCheckListener = verCheckListener;
    }

    private void invokeVerCheckListener() {
        if (mVerCheckListener == null) {
            return;
        }

        mVerCheckListener.negativeClicked();
        mVerCheckListener = null;
    }

    private Activity getActivity() {
        return mActivity != null ? mActivity.get() : null;
    }

    public void check() {
        Activity activity = getActivity();

        if (activity == null) {
            return;
        }

        if (!ComUtils.isNetworkConnected(activity)) {
            invokeVerCheckListener();
            return;
        }

        sendRequest();
    }

    private void sendRequest() {
        final Activity activity = getActivity();

        if (activity == null) {
            return;
        }

        Bundle args = HttpApiForceUpdateV2.newArgs();
        new HttpApiForceUpdateV2().sendRequest(activity, args, new HttpApiForceUpdateV2.Listener() {
            @Override
            public void onSuccess(HttpApiForceUpdateV2Resp resp) {
                // The Activity may have been collected while the request was in flight; the result
                // is then dropped and the listener is never called.
                Activity current = getActivity();

                if (current == null) {
                    return;
                }

                if (!resp.isShowDialog(current)) {
                    invokeVerCheckListener();
                    return;
                }

                showUpdateDialog(resp);
            }

            @Override
            public void onFailure() {
                invokeVerCheckListener();
            }
        });
    }

    private void showUpdateDialog(HttpApiForceUpdateV2Resp resp) {
        Activity activity = getActivity();

        if (activity == null) {
            return;
        }

        Intent intent = UpdateDialogActivity.newArgs(activity, resp);
        // If the dialog activity is already in the task, the activities above it are closed so
        // that no second copy is stacked on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);

        if (mVerCheckListener != null) {
            mVerCheckListener.positiveClicked();
            mVerCheckListener = null;
        }
    }
}
