/*
 * Bridges AsyncTask lifecycle hooks to a PopinfoAsyncCallback: before work starts the callback
 * receives the task itself, a finished result goes to onResponse, and cancellation goes to
 * onCancelled; subclasses supply the background work.
 */
package jp.quavalor.popinfo.sdk.manager;

import android.os.AsyncTask;

import jp.quavalor.popinfo.sdk.callback.PopinfoAsyncCallback;

public abstract class PAsyncTask<T> extends AsyncTask<Object, Integer, T> {
    PopinfoAsyncCallback<T> mCallback;

    /**
     * The callback must be non-null, since every lifecycle hook calls it without a check.
     */
    public PAsyncTask(PopinfoAsyncCallback<T> callback) {
        mCallback = callback;
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
        mCallback.onCancelled();
    }

    @Override
    protected void onPostExecute(T result) {
        super.onPostExecute(result);
        mCallback.onResponse(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        mCallback.onPreExecute(this);
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);
    }

}
