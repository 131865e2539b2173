/*
 * Abstract list cell exposing the payment method it shows, a key, and a setter for its checked
 * flag.
 */
package app.payment3

import androidx.databinding.ViewDataBinding
import com.xwray.groupie.databinding.BindableItem
import app.payment2.BasePaymentMethod

abstract class BaseCellItem : BindableItem<ViewDataBinding>() {
    abstract val state: BasePaymentMethod
    abstract val key: String
    abstract fun setChecked(flag: Boolean)
}
