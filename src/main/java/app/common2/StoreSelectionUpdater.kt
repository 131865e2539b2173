/*
 * Store-selection callback that changes the view model only when the store differs. It stores the
 * new selection and emits it on storeSelectionSubject.
 */
package app.common2

import com.dorritor.ja.catalogue.screen.common.FlutterSingleContainerViewModel
import kotlin.jvm.internal.Lambda
import app.storeselection2.StoreSelection

class StoreSelectionUpdater(
    private val viewModel: FlutterSingleContainerViewModel
) : Lambda<Unit>(1), (StoreSelection) -> Unit {
    override fun invoke(storeSelection: StoreSelection) {
        // Only g1ImsStoreId6 is compared, so a selection with the same value but other fields
        // changed is dropped, and repeats of one store give a single event.
        if (viewModel.selectedStore.g1ImsStoreId6 != storeSelection.g1ImsStoreId6) {
            viewModel.selectedStore = storeSelection
            viewModel.storeSelectionSubject.onNext(storeSelection)
        }
    }
}
