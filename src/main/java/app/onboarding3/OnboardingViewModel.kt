/*
 * State shared by the onboarding pages: publish subjects carry check box, terms, continue and
 * page-selection events to whoever is subscribed at that moment, and two observable booleans drive
 * bound content visibility and button state.
 */
package app.onboarding3

import app.payment.BaseViewModel
import app.dormetor.DefaultHolder
import androidx.databinding.ObservableBoolean
import io.reactivex.rxjava3.subjects.PublishSubject

class OnboardingViewModel : BaseViewModel() {

    val checkBoxState: PublishSubject<DefaultHolder> = PublishSubject.create()
    val termsButtonClicks: PublishSubject<DefaultHolder> = PublishSubject.create()
    val continueClicks: PublishSubject<DefaultHolder> = PublishSubject.create()
    val pageSelected: PublishSubject<Int> = PublishSubject.create()

    val contentVisible = ObservableBoolean(false)
    val buttonEnabled = ObservableBoolean(false)
}
