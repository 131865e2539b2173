package app.orderpick

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.ViewModel
import app.common2.ResourceProvider
import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * State of the order-and-pick bottom sheet's product card: whether the member is logged in, the
 * pickup due date, store name and order number it shows, and the taps it sends (the product image,
 * and either confirm button).
 */
class OrderAndPickViewModel(private val resourceProvider: ResourceProvider) : ViewModel() {

    @JvmField
    val isLoggedIn = ObservableBoolean(false)

    @JvmField
    val pickupDueDate = ObservableField<String>()

    @JvmField
    val storeName = ObservableField<String>()

    @JvmField
    val orderNo = ObservableField<String>()

    @JvmField
    val imageTapSignal: PublishSubject<Unit> = PublishSubject.create()

    @JvmField
    val confirmSignal: PublishSubject<Unit> = PublishSubject.create()
}
