package com.norvovel;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.norvovel.activities.SplashActivity;
import com.norvovel.update.UpdateHelper;

/**
 * Follows the program's activities; each time the app comes to the foreground it runs the version
 * check and reports its outcome to the listener that the splash sets (positive: an update dialog
 * was shown, negative: nothing to show, go on).
 */
public class GUActivityLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

    public interface verCheckListener {
        void positiveClicked();

        void negativeClicked();
    }

    private verCheckListener mListener;
    private int mStartedCount = 0;

    public void setListener(verCheckListener listener) {
        mListener = listener;
    }

    public verCheckListener getListener() {
        return mListener;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // The move from background to foreground runs the check, and so does a splash started while
        // the app is in front (a tapped push), as the splash waits for its answer.
        if (mStartedCount++ == 0 || activity instanceof SplashActivity) {
            startVersionCheck(activity);
        }
    }

    /** Runs the version check for this activity with the splash's listener (if any). */
    protected void startVersionCheck(Activity activity) {
        new UpdateHelper(activity, mListener).check();
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        mStartedCount--;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
