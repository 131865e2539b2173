package app.payment3

import app.adapter.SectionAdapter
import app.adapter.SectionViewHolder

class BoundViewHolderAdapter<VH : SectionViewHolder> : SectionAdapter<VH>() {
    /**
     * Throws NullPointerException at recycle time if a holder lost its item.
     */
    override fun onViewRecycled(holder: VH) {
        // The holder must still carry its item here.
        holder.item!!
    }
}
