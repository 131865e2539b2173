/*
 * Androidx ViewModel holding no state; its init creates one BehaviorSubject that it does not keep.
 */
package app.favorites

import androidx.lifecycle.ViewModel

class SignalViewModel: ViewModel() {

    init {
        io.reactivex.rxjava3.subjects.BehaviorSubject.create<Any>()
    }
}
