package callback;

import android.widget.CompoundButton;

/** The checked-change listener a binding hands to a compound button; it reports the new state. */
public final class CheckedCallback implements CompoundButton.OnCheckedChangeListener {
    final CheckedChangeListener mListener;
    final int mSourceId;

    public CheckedCallback(CheckedChangeListener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        mListener.onCheckedChanged(isChecked);
    }

    public interface CheckedChangeListener {
        void onCheckedChanged(boolean isChecked);
    }
}
