/*
 * Holds shared screen state as plain fields: data-binding flags plus PublishSubjects, which emit
 * only to current subscribers and keep no last value for late ones.
 */
package app.subjects

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.ViewModel
import io.reactivex.rxjava3.subjects.PublishSubject

class SubjectHolderViewModel : ViewModel() {
    val netIsListening: ObservableField<Boolean> = ObservableField()
    val loading = ObservableBoolean(false)

    val stepCountStartObserving = ObservableBoolean(true)

    val stepCountManager = PublishSubject.create<Int>()

    val popUpManager = PublishSubject.create<Int?>()

    val canObserveBTInSettingsAndHome = ObservableBoolean(true)
}
