// Stand-in for Groupie (com.github.lisawray.groupie 2.x, not served): the view holder that remembers its item.
package com.xwray.groupie;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

public class GroupieViewHolder extends RecyclerView.ViewHolder {
    private Item item;

    public GroupieViewHolder(View rootView) {
        super(rootView);
    }

    @SuppressWarnings("unchecked")
    public void bind(Item item) {
        this.item = item;
        item.bind(this, getBindingAdapterPosition());
    }

    public void unbind() {
        item = null;
    }

    public Item getItem() {
        return item;
    }

    public View getRoot() {
        return itemView;
    }
}
