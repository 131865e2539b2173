package app.tvbanner;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The TV preference center's list of purpose groups: the row focused last (null before any), and
 * refresh() to redraw the rows after consents change.
 */
public class GroupList {
    public View focusedView;
    public RecyclerView.Adapter<?> adapter;

    public void refresh() {
        if (adapter != null) adapter.notifyDataSetChanged();
    }
}
