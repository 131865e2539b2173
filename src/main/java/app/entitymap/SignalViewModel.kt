/*
 * Exposes two RxJava subjects, one for signals and one for text strings.
 */
package app.entitymap

import androidx.lifecycle.ViewModel
import core.Signal
import io.reactivex.rxjava3.subjects.PublishSubject

class SignalViewModel : ViewModel() {
	val signal = PublishSubject.create<Signal>()
	val text = PublishSubject.create<String>()
}
