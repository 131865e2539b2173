/*
 * Holds step data for a progress screen: a subject of the current step list, six shared labels and
 * five numbered levels.
 */
package app.startup

import app.cart2.CartBusinessModel
import app.viewmodel.BaseViewModel
import io.reactivex.subjects.BehaviorSubject

class ProgressStepsViewModel(private val useCase: StartupUseCase) : BaseViewModel(useCase) {

    /**
     * Starts with an empty list, so each new subscriber at once receives that list until another
     * is emitted.
     */
    private val currentStep = BehaviorSubject.createDefault(listOf<Any>())

    companion object {
        // Shared by every instance: six entries labelled "1" through "6".
        val progressLevelSpiltString = listOf<CartBusinessModel>(
            CartBusinessModel(("1")),
            CartBusinessModel(("2")),
            CartBusinessModel(("3")),
            CartBusinessModel(("4")),
            CartBusinessModel(("5")),
            CartBusinessModel(("6"))
        )
    }

    /**
     * Five levels, 1 through 5.
     */
    val levels = listOf(1,2,3,4,5)
}
