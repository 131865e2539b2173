// Stand-in for Groupie (com.github.lisawray.groupie 2.x, not served): a group made of child groups, passing their
// changes up to its own parent.
package com.xwray.groupie;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class NestedGroup implements Group, GroupDataObserver {
    private final List<GroupDataObserver> observers = new ArrayList<>();

    public abstract Group getGroup(int position);

    public abstract int getGroupCount();

    @Override
    public int getItemCount() {
        int count = 0;
        for (int i = 0; i < getGroupCount(); i++) count += getGroup(i).getItemCount();
        return count;
    }

    @Override
    public Item getItem(int position) {
        int previous = 0;
        for (int i = 0; i < getGroupCount(); i++) {
            Group group = getGroup(i);
            int size = group.getItemCount();
            if (position < previous + size) return group.getItem(position - previous);
            previous += size;
        }
        throw new IndexOutOfBoundsException("Wanted item at " + position + " but there are only " + getItemCount() + " items");
    }

    @Override
    public int getPosition(Item item) {
        int previous = 0;
        for (int i = 0; i < getGroupCount(); i++) {
            Group group = getGroup(i);
            int position = group.getPosition(item);
            if (position >= 0) return previous + position;
            previous += group.getItemCount();
        }
        return -1;
    }

    @Override
    public void registerGroupDataObserver(GroupDataObserver observer) {
        observers.add(observer);
    }

    @Override
    public void unregisterGroupDataObserver(GroupDataObserver observer) {
        observers.remove(observer);
    }

    protected void attach(Collection<? extends Group> groups) {
        for (Group group : groups) group.registerGroupDataObserver(this);
    }

    protected void detach(Collection<? extends Group> groups) {
        for (Group group : groups) group.unregisterGroupDataObserver(this);
    }

    public void notifyChanged() {
        for (GroupDataObserver observer : new ArrayList<>(observers)) observer.onChanged(this);
    }

    @Override
    public void onChanged(Group group) {
        notifyChanged();
    }

    @Override
    public void onItemChanged(Group group, int position) {
        // The parent position comes from looking up the changed item, unlike Groupie, which adds
        // the item count of the groups before the child to the child's position; the results
        // differ when the same item sits in the section more than once.
        int start = getPosition(group.getItem(position));
        for (GroupDataObserver observer : new ArrayList<>(observers)) observer.onItemChanged(this, start);
    }

    @Override
    public void onItemChanged(Group group, int position, Object payload) {
        int start = getPosition(group.getItem(position));
        for (GroupDataObserver observer : new ArrayList<>(observers)) observer.onItemChanged(this, start, payload);
    }
}
