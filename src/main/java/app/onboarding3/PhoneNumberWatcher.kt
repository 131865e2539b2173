package app.onboarding3

import androidx.databinding.k_2
import androidx.databinding.o_2

class PhoneNumberWatcher(
    private val holder: o_2<String>,
    private val viewModel: SmsAuthViewModel
) : k_2.a_2() {

    override fun c(i: Int, observable: k_2) {

        // Only an o_2 holder is expected here; any other sender is a wiring error.
        if (observable !is o_2<*>) {

            throw IllegalStateException(
                "onPropertyChanged called with sender: ${observable::class.java.simpleName}" +
                " which is not holder of listener: ${this.holder}"
            )
        }

        // A null value is treated as an empty number.
        val phone = (observable as o_2<*>).b as String? ?: ""
        // True means "not yet invalid": under 3 digits, or a 070/080/090 prefix still under 11
        // digits. At 11 digits it must match fully, e.g. "09012345678".
        val testIsPhoneValid =
        if (phone.length < 3) true
        else if (phone.startsWith("070") or phone.startsWith("080") or phone.startsWith("090")) {
            if (phone.length < 11) true
            else Regex("^0[789]0\\d{8}$").matches(phone)
        } else false

        // Sending is enabled only when the number is definitely invalid, the negation of the flag
        // above.
        viewModel.isSendEnabled.h(testIsPhoneValid.not())

        viewModel.validatePhoneNumber()
    }
}
