package callback;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * The refresh listener a binding hands to a SwipeRefreshLayout: it passes each pull-to-refresh
 * back to the binding. A binding that declares no refresh action keeps the empty handler.
 */
public final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final RefreshHandler mListener;

    public RefreshListener(RefreshHandler listener) {
        mListener = listener;
    }

    @Override
    public void onRefresh() {
        mListener.onRefresh();
    }

    public interface RefreshHandler {
        default void onRefresh() {
        }
    }
}
