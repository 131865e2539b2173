package app.textwatch;

import android.view.View;

/**
 * The focus-change listener a binding hands to its text fields: it passes each focus change back to
 * the binding with the source id it was made with, so one binding method can tell its fields apart.
 */
public final class FocusChangeListener implements View.OnFocusChangeListener {
    final FocusChangeHandler mListener;
    final int mSourceId;

    public FocusChangeListener(FocusChangeHandler listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onFocusChange(View callbackArg_0, boolean callbackArg_1) {
        mListener.onFocusChanged(mSourceId, callbackArg_1);
    }

    public interface FocusChangeHandler {
        void onFocusChanged(int sourceId, boolean hasFocus);
    }
}
