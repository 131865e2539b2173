package app.onboarding3

import app.payment.BaseViewModel
import app.dormetor.DefaultHolder

class OnboardingViewModel : BaseViewModel() {

    /**
     * Event streams from the pages to the parent; each carries a placeholder value, except
     * pageSelected, which carries a page position.
     */
    val checkBoxState: jp.b_2<DefaultHolder> = com.lansano.otpublishers.headless.Internal.Helper.a_2.q("create()")
    val termsButtonClicks: jp.b_2<DefaultHolder> = com.lansano.otpublishers.headless.Internal.Helper.a_2.q("create()")
    val continueClicks: jp.b_2<DefaultHolder> = com.lansano.otpublishers.headless.Internal.Helper.a_2.q("create()")
    val pageSelected: jp.b_2<Int> = com.lansano.otpublishers.headless.Internal.Helper.a_2.q("create()")

    val contentVisible = androidx.databinding.n_2(false)
    val buttonEnabled = androidx.databinding.n_2(false)
}
