package app.textwatch;

import android.text.Editable;

import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * The after-text-changed callback a binding hands to a text field: it passes each edit back to the
 * binding. A binding that binds no handler keeps the host's default, which does nothing.
 */
public final class SearchTextWatcher implements TextViewBindingAdapter.AfterTextChanged {
    final Host mHost;

    public SearchTextWatcher(Host host) {
        mHost = host;
    }

    @Override
    public void afterTextChanged(Editable s) {
        mHost.afterTextChanged(s);
    }

    public interface Host {
        default void afterTextChanged(Editable s) {
        }
    }
}
