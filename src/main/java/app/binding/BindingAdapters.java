package app.binding;

import android.view.View;

/**
 * Binding adapters of the app's layouts that the data binding library has no adapter for.
 */
public final class BindingAdapters {

    private BindingAdapters() {
    }

    /** android:onClick without android:clickable: sets the listener (null removes it). */
    public static void setOnClick(View view, View.OnClickListener clickListener) {
        view.setOnClickListener(clickListener);
    }
}
