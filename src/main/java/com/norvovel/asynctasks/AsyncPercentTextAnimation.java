/*
 * Counts a TextView up from 0 to the given number in steps about 10 ms apart, then runs the
 * callback. doInBackground sleeps and publishes each value, onProgressUpdate writes it on the UI
 * thread, and onPostExecute calls the callback.
 */
package com.norvovel.asynctasks;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.TextView;

import com.norvovel.utilities.Logger;

public class AsyncPercentTextAnimation extends AsyncTask<Integer, Integer, Boolean> {
    final String TAG = "AsyncPercentTextAnimation";
    Context context;
    TextView textView;
    private AsyncTaskCallback callback = null;

    public interface AsyncTaskCallback {
        void postExecute();
    }


    public AsyncPercentTextAnimation(final TextView _textView, final AsyncTaskCallback _callback) {
        textView = _textView;
        callback = _callback;
    }

    @Override
    protected void onPreExecute() {

    }

    @Override
    protected Boolean doInBackground(Integer... params) {
        Logger.d("doInBackground - " + params[0]);

        try {
            // The loop runs params[0] + 1 times so the last value shown equals the target; for
            // example, 5 publishes 0 through 5.
            for (int i = 0; i < params[0] + 1; i++) {
                Thread.sleep(10);
                publishProgress(i);
            }

        } catch (InterruptedException e) {
            Logger.d("InterruptedException in doInBackground");
        }
        return true;
    }

    @Override
    protected void onProgressUpdate(Integer... value) {

        String text = String.valueOf(value[0]);

        // %3s pads on the left, so 7 shows as two spaces then 7, while 100 fills all three places.
        textView.setText(String.format("%3s", text));
        super.onProgressUpdate(value);
    }

    @Override
    protected void onPostExecute(Boolean result) {
        Logger.d(String.valueOf(result));

        callback.postExecute();

    }
}
