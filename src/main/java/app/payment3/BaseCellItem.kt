package app.payment3

import androidx.databinding.ViewDataBinding
import app.listitem.databinding.ViewCell
import app.payment2.BasePaymentMethod

abstract class BaseCellItem<T : ViewDataBinding> : ViewCell<T>() {
    /**
     * Each cell exposes its payment method, a key string and a way to set its checked state.
     */
    abstract fun getState(): BasePaymentMethod
    abstract fun getKey(): String
    abstract fun setChecked(flag: Boolean)
}
