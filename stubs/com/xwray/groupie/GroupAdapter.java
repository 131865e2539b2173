// Stand-in for Groupie (com.github.lisawray.groupie 2.x, not served): the RecyclerView adapter over groups; each
// item's layout id is its view type.
package com.xwray.groupie;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class GroupAdapter<VH extends GroupieViewHolder> extends RecyclerView.Adapter<VH> implements GroupDataObserver {
    private final List<Group> groups = new ArrayList<>();
    private Item lastItemForViewTypeLookup;

    /**
     * Adding groups here always calls notifyDataSetChanged. Groupie instead notifies the inserted
     * range at the group's adapter offset.
     */
    public void add(Group group) {
        group.registerGroupDataObserver(this);
        groups.add(group);
        notifyDataSetChanged();
    }

    public void addAll(Collection<? extends Group> newGroups) {
        for (Group group : newGroups) group.registerGroupDataObserver(this);
        groups.addAll(newGroups);
        notifyDataSetChanged();
    }

    public void clear() {
        for (Group group : groups) group.unregisterGroupDataObserver(this);
        groups.clear();
        notifyDataSetChanged();
    }

    public Item getItem(int position) {
        int previous = 0;
        for (Group group : groups) {
            int size = group.getItemCount();
            if (position < previous + size) return group.getItem(position - previous);
            previous += size;
        }
        throw new IndexOutOfBoundsException("Requested position " + position + " in group adapter but there are only " + previous + " items");
    }

    public int getAdapterPosition(Item item) {
        int previous = 0;
        for (Group group : groups) {
            int position = group.getPosition(item);
            if (position >= 0) return previous + position;
            previous += group.getItemCount();
        }
        return -1;
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (Group group : groups) count += group.getItemCount();
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        lastItemForViewTypeLookup = getItem(position);
        return lastItemForViewTypeLookup.getLayout();
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Item item = lastItemForViewTypeLookup != null && lastItemForViewTypeLookup.getLayout() == viewType
                ? lastItemForViewTypeLookup : findItemForLayout(viewType);
        View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        return (VH) item.createViewHolder(view);
    }

    private Item findItemForLayout(int layout) {
        for (int i = 0; i < getItemCount(); i++) {
            Item item = getItem(i);
            if (item.getLayout() == layout) return item;
        }
        throw new IllegalStateException("Could not find model for view type: " + layout);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        holder.bind(getItem(position));
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onViewRecycled(@NonNull VH holder) {
        Item item = holder.getItem();
        item.unbind(holder);
    }

    @Override
    public void onChanged(Group group) {
        notifyDataSetChanged();
    }

    /**
     * Every item change here redraws the whole list. Groupie notifies only the changed item, at
     * the group's offset plus position, and forwards the payload to a partial bind. So item
     * animations and payload binds do not happen with this stub.
     */
    @Override
    public void onItemChanged(Group group, int position) {
        notifyDataSetChanged();
    }

    @Override
    public void onItemChanged(Group group, int position, Object payload) {
        notifyDataSetChanged();
    }

    private int spanCount = 1;

    private final androidx.recyclerview.widget.GridLayoutManager.SpanSizeLookup spanSizeLookup =
            new androidx.recyclerview.widget.GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    try {
                        return getItem(position).getSpanSize(spanCount, position);
                    } catch (IndexOutOfBoundsException e) {
                        return spanCount;
                    }
                }
            };

    public androidx.recyclerview.widget.GridLayoutManager.SpanSizeLookup getSpanSizeLookup() {
        return spanSizeLookup;
    }

    public void setSpanCount(int spanCount) {
        this.spanCount = spanCount;
    }

    public int getSpanCount() {
        return spanCount;
    }

    /** Replaces the groups with the given ones (Groupie diffs them; this redraws the list). */
    public void update(Collection<? extends Group> newGroups) {
        List<Group> copy = new ArrayList<>(newGroups);
        for (Group group : groups) group.unregisterGroupDataObserver(this);
        groups.clear();
        addAll(copy);
    }
}
