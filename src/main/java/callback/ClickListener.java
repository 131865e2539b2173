package callback;

import android.view.View;

/**
 * The click listener a binding hands to its views: it passes each click back to the binding with
 * the source id it was made with, so one binding method can tell its views apart.
 */
public final class ClickListener implements View.OnClickListener {
    final ClickHandler mListener;
    final int mSourceId;

    public ClickListener(ClickHandler listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        mListener.onClick(view, mSourceId);
    }

    public interface ClickHandler {
        void onClick(View view, int sourceId);
    }
}
