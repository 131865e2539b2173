// Stand-in for Groupie view binding (com.github.lisawray.groupie:groupie-viewbinding 2.10.1, not served): holder carrying the row's ViewBinding.
package com.xwray.groupie.viewbinding;

import androidx.viewbinding.ViewBinding;

public class GroupieViewHolder<T extends ViewBinding> extends com.xwray.groupie.GroupieViewHolder {
    public final T binding;

    public GroupieViewHolder(T binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
