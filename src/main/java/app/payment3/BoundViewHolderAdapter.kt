package app.payment3

import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder

class BoundViewHolderAdapter<VH : GroupieViewHolder> : GroupAdapter<VH>() {
    /**
     * Throws NullPointerException at recycle time if a holder lost its item.
     */
    override fun onViewRecycled(holder: VH) {
        // The holder must still carry its item here.
        holder.item!!
        super.onViewRecycled(holder)
    }
}
