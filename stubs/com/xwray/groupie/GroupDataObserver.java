// Stand-in for Groupie (com.github.lisawray.groupie:groupie 2.10.1, not served): told when a group's items change.
package com.xwray.groupie;

public interface GroupDataObserver {
    void onChanged(Group group);
}
