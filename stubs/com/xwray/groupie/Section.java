// Stand-in for Groupie (com.github.lisawray.groupie:groupie 2.10.1, not served): an optional header followed by child groups.
package com.xwray.groupie;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class Section implements Group, GroupDataObserver {
    private final List<Group> children = new ArrayList<>();
    private Group header;
    private GroupDataObserver parentDataObserver;

    public Section() {
    }

    public Section(Group header) {
        setHeader(header);
    }

    public void setHeader(Group header) {
        if (this.header != null) this.header.unregisterGroupDataObserver(this);
        this.header = header;
        if (header != null) header.registerGroupDataObserver(this);
        notifyChanged();
    }

    public void add(Group group) {
        group.registerGroupDataObserver(this);
        children.add(group);
        notifyChanged();
    }

    public void addAll(Collection<? extends Group> groups) {
        for (Group group : groups) group.registerGroupDataObserver(this);
        children.addAll(groups);
        notifyChanged();
    }

    public void update(Collection<? extends Group> groups) {
        for (Group group : children) group.unregisterGroupDataObserver(this);
        children.clear();
        addAll(groups);
    }

    public void clear() {
        for (Group group : children) group.unregisterGroupDataObserver(this);
        children.clear();
        notifyChanged();
    }

    private List<Group> groups() {
        List<Group> all = new ArrayList<>();
        if (header != null) all.add(header);
        all.addAll(children);
        return all;
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (Group group : groups()) count += group.getItemCount();
        return count;
    }

    @Override
    public Item getItem(int position) {
        int offset = 0;
        for (Group group : groups()) {
            int size = group.getItemCount();
            if (position < offset + size) return group.getItem(position - offset);
            offset += size;
        }
        throw new IndexOutOfBoundsException("Wanted item at " + position + " but there are only " + offset + " items");
    }

    @Override
    public int getPosition(Item item) {
        int offset = 0;
        for (Group group : groups()) {
            int position = group.getPosition(item);
            if (position >= 0) return offset + position;
            offset += group.getItemCount();
        }
        return -1;
    }

    @Override
    public void registerGroupDataObserver(GroupDataObserver groupDataObserver) {
        parentDataObserver = groupDataObserver;
    }

    @Override
    public void unregisterGroupDataObserver(GroupDataObserver groupDataObserver) {
        parentDataObserver = null;
    }

    @Override
    public void onChanged(Group group) {
        notifyChanged();
    }

    private void notifyChanged() {
        if (parentDataObserver != null) parentDataObserver.onChanged(this);
    }
}
