package app.onboarding3

import androidx.databinding.Observable
import androidx.databinding.ObservableField

internal class PhoneNumberWatcher(
    private val holder: ObservableField<String>,
    private val viewModel: SmsAuthViewModel
) : Observable.OnPropertyChangedCallback() {

    override fun onPropertyChanged(observable: Observable, i: Int) {

        // Only an ObservableField holder is expected here; any other sender is a wiring error.
        if (observable !is ObservableField<*>) {

            throw IllegalStateException(
                "onPropertyChanged called with sender: ${observable::class.java.simpleName}" +
                " which is not holder of listener: ${this.holder}"
            )
        }

        // A null value is treated as an empty number.
        val phone = observable.get() as String? ?: ""
        // True means "not yet invalid": under 3 digits, or a 070/080/090 prefix still under 11
        // digits. At 11 digits it must match fully, e.g. "09012345678".
        val testIsPhoneValid =
        if (phone.length < 3) true
        else if (phone.startsWith("070") or phone.startsWith("080") or phone.startsWith("090")) {
            if (phone.length < 11) true
            else Regex("^0[789]0\\d{8}$").matches(phone)
        } else false

        // Sending is enabled while the number is not yet invalid, as given by the flag
        // above.
        viewModel.isSendEnabled.set(testIsPhoneValid)

        viewModel.validatePhoneNumber()
    }
}
