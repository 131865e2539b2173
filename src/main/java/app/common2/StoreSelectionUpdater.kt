package app.common2

import com.dorritor.ja.catalogue.screen.common.FlutterSingleContainerViewModel
import cq.Lambda
import t6.StoreSelection

class StoreSelectionUpdater(
    private val viewModel: FlutterSingleContainerViewModel
) : Lambda(1), (StoreSelection) -> Unit {
    override fun invoke(storeSelection: StoreSelection) {
        // A selection is applied and emitted only when its id differs from the current one, so
        // repeating the same store does nothing.
        if (viewModel.selectedStore.id != storeSelection.id) {
            viewModel.selectedStore = storeSelection
            viewModel.storeSelectionSubject.c(storeSelection)
        }
    }
}
