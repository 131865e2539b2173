// Stand-in for androidx.databinding.ObservableArrayList (databinding-runtime, not served): a list for
// bound views; no caller registers a change listener, so none is kept.
package androidx.databinding;

import java.util.ArrayList;

public class ObservableArrayList<T> extends ArrayList<T> {
}
