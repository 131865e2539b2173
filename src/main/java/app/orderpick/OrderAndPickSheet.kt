package app.orderpick

import androidx.lifecycle.ViewModelProvider
import app.common.DebouncedStateHolder
import app.navigation.AppNavigator
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import javax.inject.Inject

/**
 * The order-and-pick bottom sheet; its dialog buttons close it through dismiss().
 */
class OrderAndPickSheet : BottomSheetDialogFragment() {

    @Inject
    lateinit var navigator: AppNavigator

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var doubleClickPreventer: DebouncedStateHolder
}
