// Stand-in for the popinfo push SDK's jp.quavalor.popinfo.sdk.callback.PopinfoAsyncCallback (vendor SDK, not served):
// the answer of an asynchronous SDK call; the task's start and cancel hooks do nothing unless overridden.
package jp.quavalor.popinfo.sdk.callback;

import android.os.AsyncTask;

public abstract class PopinfoAsyncCallback<T> {
    public abstract void onResponse(T result);

    public void onPreExecute(AsyncTask<?, ?, ?> task) {
    }

    public void onCancelled() {
    }
}
