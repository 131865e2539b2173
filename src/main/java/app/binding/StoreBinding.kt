/*
 * Binds a store list screen: a refreshable RecyclerView, caption, label and header click targets,
 * a switch and an included progress-bar binding. Nine observable slots each get their own dirty
 * bit through onFieldChange, and invalidateAll sets 0x800. executeBindings takes and clears the
 * bits, derives extra bits from them, and for each group clears the slot's registration and pushes
 * a fixed value into the matching view. Listeners are attached only on the 0x800 pass, and the
 * included binding is invalidated, checked and executed together with this one.
 */
package app.binding

import androidx.databinding.adapters.TextViewBindingAdapter
import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.norvovel.R
import com.dorritor.ja.catalogue.ext.RecyclerScrollListener
import com.dorritor.ja.catalogue.ext.animateVisibility
import callback.CheckedCallback
import callback.ClickListener
import callback.RefreshListener
import callback.ScrollListener

class StoreBinding private constructor(bindingComponent: DataBindingComponent?, view: View, bindings: Array<Any?>) :
    MainLayoutBinding(
        bindingComponent,
        view,
        bindings.get(11) as ProgressBinding,
        bindings.get(4) as TextView,
        bindings.get(7) as TextView,
        bindings.get(3) as ConstraintLayout,
        bindings.get(1) as ConstraintLayout,
        bindings.get(10) as RecyclerView,
        bindings.get(5) as ConstraintLayout,
        bindings.get(6) as TextView,
        bindings.get(9) as SwipeRefreshLayout,
        bindings.get(2) as TextView,
        bindings.get(8) as SwitchCompat
    ), RefreshListener.RefreshHandler, ClickListener.ClickHandler, ScrollListener.ScrollHandler,
    CheckedCallback.CheckedChangeListener {
    /**
     * Bits 0x1 to 0x100 belong to observable slots 0 to 8, and 0x800 to invalidateAll; 0x1000,
     * 0x4000 and 0x10000 are derived from these inside executeBindings.
     */
    var dirtyFlags = -1L
    val refreshListener1: RefreshListener
    val clickListener3: ClickListener
    val scrollListener2: ScrollListener
    val filterClickListener: ClickListener
    val sortClickListener: ClickListener
    val checkedChangeListener: CheckedCallback
    /**
     * Holds the scroll listener added last, so the next wiring pass can remove it before adding a
     * new one.
     */
    private var attachedScrollListener: RecyclerScrollListener? = null

    constructor(view: View, bindingComponent: DataBindingComponent?) : this(
        bindingComponent,
        view,
        ViewDataBinding.mapBindings(bindingComponent, view, 17, includedLayouts, viewIndexes)
    )

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true
            }
        }
        // Pending work in the included progress binding counts as pending here too, so a rebind is
        // not skipped when only the include has changed.
        return `toolbar`.hasPendingBindings()
    }

    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x800
        }
        // The include is invalidated along with this binding, so a full rebind redraws both.
        `toolbar`.invalidateAll()
        requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        // Slot n sets bit 1 shl n, so slot 6 sets 0x40 and slot 8 sets 0x100; only fieldId 0
        // counts, and any other field id or slot returns false and marks nothing.
        return when (localFieldId) {
            0 -> {
                `object` as androidx.databinding.ObservableBoolean?
                if (fieldId == 0) {
                    synchronized(this) {
                        dirtyFlags = dirtyFlags or 0x1L
                    }
                    true
                } else {
                    false
                }
            }
            1 -> {
                `object` as androidx.databinding.ObservableBoolean?
                if (fieldId == 0) {
                    synchronized(this) {
                        dirtyFlags = dirtyFlags or 0x2L
                    }
                    true
                } else {
                    false
                }
            }
            2 -> {
                `object` as androidx.databinding.ObservableBoolean?
                if (fieldId == 0) {
                    synchronized(this) {
                        dirtyFlags = dirtyFlags or 0x4L
                    }
                    true
                } else {
                    false
                }
            }
            3 -> {
                `object` as androidx.databinding.ObservableBoolean?
                if (fieldId == 0) {
                    synchronized(this) {
                        dirtyFlags = dirtyFlags or 0x8L
                    }
                    true
                } else {
                    false
                }
            }
            4 -> {
                `object` as androidx.databinding.ObservableBoolean?
                if (fieldId == 0) {
                    synchronized(this) {
                        dirtyFlags = dirtyFlags or 0x10L
                    }
                    true
                } else {
                    false
                }
            }
            5 -> {
                // Slot 5 holds the included ProgressBinding; its bit 0x20 is in none of the masks
                // executeBindings tests.
                `object` as ProgressBinding?
                if (fieldId == 0) {
                    synchronized(this) {
                        dirtyFlags = dirtyFlags or 0x20L
                    }
                    true
                } else {
                    false
                }
            }
            6 -> {
                `object` as androidx.databinding.ObservableField<*>?
                if (fieldId == 0) {
                    synchronized(this) {
                        dirtyFlags = dirtyFlags or 0x40L
                    }
                    true
                } else {
                    false
                }
            }
            7 -> {
                `object` as androidx.databinding.ObservableInt?
                if (fieldId == 0) {
                    synchronized(this) {
                        dirtyFlags = dirtyFlags or 0x80L
                    }
                    true
                } else {
                    false
                }
            }
            8 -> {
                `object` as androidx.databinding.ObservableBoolean?
                if (fieldId == 0) {
                    synchronized(this) {
                        dirtyFlags = dirtyFlags or 0x100L
                    }
                    true
                } else {
                    false
                }
            }
            else -> false
        }
    }

    override fun onClick(view: View?, index: Int) {
    }

    override fun onCheckedChanged(isClassic: Boolean) {
    }

    override fun executeBindings() {
        var dirtyFlags: Long
        var captionText: String? = null
        synchronized(this) {
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0
        }
        // 0xddf covers slots 0 to 4 and 6 to 8 plus 0x400 and 0x800; each mask below also carries
        // 0xc00, so a full rebind runs every update branch.
        if (dirtyFlags and 0xddfL != 0L) {
            if (dirtyFlags and 0xc01L != 0L) {
                // updateRegistration(n, null) clears the observable in slot n, so these views then show fixed
                // defaults.
                updateRegistration(0, null as androidx.databinding.Observable?)
            }
            if (dirtyFlags and 0xc02L != 0L) {
                updateRegistration(1, null as androidx.databinding.Observable?)
            }
            if (dirtyFlags and 0xc04L != 0L) {
                updateRegistration(2, null as androidx.databinding.Observable?)
            }
            if (dirtyFlags and 0xc08L != 0L) {
                updateRegistration(3, null as androidx.databinding.Observable?)
            }
            if (dirtyFlags and 0xc40L != 0L) {
                updateRegistration(6, null as androidx.databinding.Observable?)
            }
            if (dirtyFlags and 0xd90L != 0L) {
                updateRegistration(8, null as androidx.databinding.Observable?)
                // Example: an ObservableInt change in slot 7 gives 0x80, which matches 0xd80, so
                // 0x4000 is added here and 0x1000 below, and the subtitle is set; slot 8 (0x100)
                // matches both 0xd80 and 0xd10 and adds 0x4000 and 0x10000.
                if (dirtyFlags and 0xd80L != 0L) {
                    dirtyFlags = dirtyFlags or 0x4000L
                }
                if (dirtyFlags and 0xd10L != 0L) {
                    dirtyFlags = dirtyFlags or 0x10000L
                }
            }
        }
        if (dirtyFlags and 0x10000L != 0L) {
            updateRegistration(4, null as androidx.databinding.Observable?)
        }
        if (dirtyFlags and 0x4000L != 0L) {
            updateRegistration(7, null as androidx.databinding.Observable?)
        }
        if (dirtyFlags and 0xd80L != 0L) {
            dirtyFlags = dirtyFlags or 0x1000L
        }
        if (dirtyFlags and 0x1000L != 0L) {
            updateRegistration(7, null as androidx.databinding.Observable?)
            // The count passed to text_search_result_num is the fixed 0, so whenever the subtitle
            // is set it shows the zero-count form of that string.
            captionText = subtitle.resources.getString(R.string.text_search_result_num, 0)
        }
        // When no slot-7, slot-8 or full-rebind bit is set, captionText is cleared, and the
        // subtitle is left untouched since the 0xd80 check below fails too.
        if (dirtyFlags and 0xd80L == 0L) {
            captionText = null
        }
        if (dirtyFlags and 0xd10L != 0L) {
            // A slot-4 or slot-8 change, or a full rebind, passes false to the included binding's
            // setSelected.
            `toolbar`.setSelected(false)
        }
        // Listeners are attached whenever the wiring bit is set; the previous scroll listener is
        // removed first, so later rebinding never stacks duplicates.
        if (dirtyFlags and 0x800L != 0L) {
            // Click ids from init: header 1, caption 2, label 3; the switch callback carries 4.
            caption.setOnClickListener(filterClickListener)
            label.setOnClickListener(sortClickListener)
            header.setOnClickListener(clickListener3)
            val refreshListener7: RefreshListener?
            val app_pluginRecyclerViewPluginScrollL = RecyclerScrollListener(scrollListener2)
            attachedScrollListener?.let { recyclerView.removeOnScrollListener(it) }
            recyclerView.addOnScrollListener(app_pluginRecyclerViewPluginScrollL)
            attachedScrollListener = app_pluginRecyclerViewPluginScrollL

            refreshListener7 = refreshListener1
            // The same RefreshListener instance is reused on every wiring pass; only the scroll
            // listener is wrapped anew each time.
            refreshLayout.setOnRefreshListener(refreshListener7)
            switchButton.setOnCheckedChangeListener(checkedChangeListener)
        }
        if (dirtyFlags and 0xc01L != 0L) {
            // Each group shows one fixed value whenever any bit of its mask is set: footer and
            // constraintLayout hidden, title text null, pull-to-refresh disabled and not
            // refreshing.
            footer.animateVisibility(false, null, null)
        }
        if (dirtyFlags and 0xc02L != 0L) {
            constraintLayout.animateVisibility(false, null, null)
        }
        if (dirtyFlags and 0xc40L != 0L) {
            TextViewBindingAdapter.setText(title, null)
        }
        if (dirtyFlags and 0xc08L != 0L) {
            refreshLayout.setEnabled(false)
        }
        if (dirtyFlags and 0xc04L != 0L) {
            refreshLayout.setRefreshing(false)
        }
        if (dirtyFlags and 0xd80L != 0L) {
            TextViewBindingAdapter.setText(subtitle, captionText)
        }
        // The included binding's pending bindings run after this binding's own views are set.
        ViewDataBinding.executeBindingsOn(`toolbar`)
    }

    companion object {
        /**
         * 17 is the total slot count: slots 0 to 11 hold the tagged views and the include, and 12
         * to 16 hold views found by id through viewIndexes.
         */
        val includedLayouts: ViewDataBinding.IncludedLayouts = ViewDataBinding.IncludedLayouts(17)
        val viewIndexes: SparseIntArray = SparseIntArray()

        init {
            viewIndexes.put(R.id.dividerEmpty, 12)
            viewIndexes.put(R.id.storeBarDescription, 13)
            viewIndexes.put(R.id.divider, 14)
            viewIndexes.put(com.norvovel.R.id.icon, 15)
            viewIndexes.put(R.id.inventory, 16)
            val view_progressbar = arrayOf<String>("view_progressbar")
            // The view_progressbar include sits inside the view in slot 1, and its binding is
            // stored in slot 11, which the constructor casts to ProgressBinding.
            includedLayouts.setIncludes(1, view_progressbar, intArrayOf(11), intArrayOf(R.layout.view_progressbar))
        }
    }

    init {
        val divider: View? = bindings.get(14) as View?
        val dividerEmpty: View? = bindings.get(12) as View?
        val icon: ImageView? = bindings.get(15) as ImageView?
        val inventory: TextView? = bindings.get(16) as TextView?
        val storeBarDescription: TextView? = bindings.get(13) as TextView?
        // attach the included progress bar layout to this binding
        val included: ViewDataBinding? = `toolbar`
        if (included != null) {
            // setContainedBinding registers the include as a child of this binding.
            setContainedBinding(included)
        }
        this.caption.setTag(null)
        this.label.setTag(null)
        this.footer.setTag(null)
        this.header.setTag(null)
        (bindings.get(0) as LinearLayout).setTag(null)
        this.recyclerView.setTag(null)
        this.constraintLayout.setTag(null)
        this.title.setTag(null)
        this.refreshLayout.setTag(null)
        this.subtitle.setTag(null)
        this.switchButton.setTag(null)
        view.setTag(R.id.dataBinding, this)
        // Listener fields are assigned after the views are tagged and before invalidateAll, so the
        // 0x800 wiring pass finds them set.
        refreshListener1 = RefreshListener(this)
        clickListener3 = ClickListener(this, 1)
        scrollListener2 = ScrollListener(this)
        filterClickListener = ClickListener(this, 2)
        sortClickListener = ClickListener(this, 3)
        checkedChangeListener = CheckedCallback(this, 4)
        invalidateAll()
    }
}
