/*
 * Exposes the switch use case and a subject that pushes enabled-state changes.
 */
package app.webview

import app.viewmodel.BaseViewModel
import io.reactivex.rxjava3.subjects.PublishSubject

class SwitchViewModel(val useCase: SwitchPreferenceUseCase) : BaseViewModel(useCase) {

    val enabledSubject: PublishSubject<Boolean> = PublishSubject.create()
}
