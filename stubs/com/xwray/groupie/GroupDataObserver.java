// Stand-in for Groupie (com.github.lisawray.groupie 2.x, not served): what a group tells its parent when it changes.
package com.xwray.groupie;

public interface GroupDataObserver {
    void onChanged(Group group);

    void onItemChanged(Group group, int position);

    void onItemChanged(Group group, int position, Object payload);
}
