package app.common

import androidx.fragment.app.Fragment
import com.dorritor.ja.catalogue.util.AutoClearedValue

/**
 * A property delegate for a value tied to this fragment's view: cleared when the view is destroyed.
 */
fun <T : Any> Fragment.autoCleared(): AutoClearedValue<T> = AutoClearedValue(this)
