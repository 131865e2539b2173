package app.orderpick

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * The order-and-pick bottom sheet; its dialog buttons close it through dismiss().
 */
class OrderAndPickSheet : BottomSheetDialogFragment()
