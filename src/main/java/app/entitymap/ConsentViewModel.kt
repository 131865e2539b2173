package app.entitymap

import androidx.lifecycle.ViewModel

import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * The result value is produced once, when this view model is constructed.
 */
class ConsentViewModel : ViewModel() {
    @JvmField
    val result: PublishSubject<Unit> = PublishSubject.create()
}
