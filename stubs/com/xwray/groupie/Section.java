// Stand-in for Groupie (com.github.lisawray.groupie 2.x, not served): an ordered list of child groups.
package com.xwray.groupie;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class Section extends NestedGroup {
    private final List<Group> children = new ArrayList<>();
    private Group header;

    public Section() {
    }

    public Section(Collection<? extends Group> children) {
        addAll(children);
    }

    @Override
    public Group getGroup(int position) {
        if (header != null) {
            if (position == 0) return header;
            position--;
        }
        return children.get(position);
    }

    @Override
    public int getGroupCount() {
        return children.size() + (header != null ? 1 : 0);
    }

    /** Shows the given group above the children. */
    public void setHeader(Group header) {
        if (this.header != null) this.header.unregisterGroupDataObserver(this);
        this.header = header;
        header.registerGroupDataObserver(this);
        notifyChanged();
    }

    public void add(Group group) {
        group.registerGroupDataObserver(this);
        children.add(group);
        // Each change here reports the whole section as changed, where Groupie reports the
        // inserted or removed item range.
        notifyChanged();
    }

    public void addAll(Collection<? extends Group> groups) {
        attach(groups);
        children.addAll(groups);
        notifyChanged();
    }

    public void remove(Group group) {
        group.unregisterGroupDataObserver(this);
        children.remove(group);
        notifyChanged();
    }

    public void clear() {
        detach(children);
        children.clear();
        notifyChanged();
    }

    /** Replaces the children with the given groups (Groupie diffs them; this redraws the whole section). */
    public void update(Collection<? extends Group> newGroups) {
        List<Group> copy = new ArrayList<>(newGroups);
        detach(children);
        children.clear();
        attach(copy);
        children.addAll(copy);
        notifyChanged();
    }
}
