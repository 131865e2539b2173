package app.orderpick

import androidx.lifecycle.ViewModelProvider
import app.common.DebouncedStateHolder
import app.navigation.AppNavigator
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import javax.inject.Inject

/**
 * The pickup store change bottom sheet; PickupStoreChangeMembersInjector fills its navigator,
 * view model factory and debounce holder.
 */
class PickupStoreChangeSheet : BottomSheetDialogFragment() {

    @Inject
    lateinit var navigator: AppNavigator

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var doubleClickPreventer: DebouncedStateHolder
}
