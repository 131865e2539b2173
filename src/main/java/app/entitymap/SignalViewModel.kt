package app.entitymap

import androidx.lifecycle.ViewModel
import core.Signal
import jp.b_2

/**
 * Pairs a bare signal with a stream of text values.
 */
class SignalViewModel : ViewModel() {
	val signal = b_2.create<Signal>()
	val text = b_2.create<String>()
}
