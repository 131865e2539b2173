package callback;

import com.dorritor.ja.catalogue.ext.ScrollCallback;

/**
 * The scroll callback a binding hands to a RecyclerScrollListener: it passes each vertical scroll
 * back to the binding. A binding that declares no scroll action keeps the empty handler.
 */
public final class ScrollListener implements ScrollCallback {
    final ScrollHandler mListener;

    public ScrollListener(ScrollHandler listener) {
        mListener = listener;
    }

    @Override
    public void onScroll(int velocityY) {
        mListener.onScroll(velocityY);
    }

    public interface ScrollHandler {
        default void onScroll(int velocityY) {
        }
    }
}
