package callback;

import android.view.View;
import android.widget.AdapterView;

import androidx.databinding.adapters.AdapterViewBindingAdapter;

/**
 * The item-selected listener a binding hands to a spinner: it passes each selection back to the
 * binding. A binding that binds no selection handler keeps the listener's default, which does
 * nothing.
 */
public final class ItemSelectionHandler implements AdapterViewBindingAdapter.OnItemSelected {
    final Listener mListener;

    public ItemSelectionHandler(Listener listener) {
        mListener = listener;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        mListener.onItemSelected(parent, view, position, id);
    }

    public interface Listener {
        default void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        }
    }
}
