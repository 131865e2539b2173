/*
 * Holds screen state for data binding: RxJava subjects for load, retry and refresh requests, and
 * title and subtitle fields that start empty.
 */
package app.entitymap

import analytics.AnalyticsTracker2
import androidx.databinding.ObservableField
import androidx.lifecycle.ViewModel
import core.Signal
import io.reactivex.rxjava3.subjects.PublishSubject

class AnalyticsViewModel(val firebaseAnalyticsManager: AnalyticsTracker2) :
  ViewModel() {
  /**
   * A PublishSubject replays nothing, so subscribers see only later signals.
   */
  val loadSignal = PublishSubject.create<Signal>()
  val retrySignal = PublishSubject.create<Signal>()
  val refreshSignal = PublishSubject.create<Signal>()
  val title = ObservableField("")
  val subtitle = ObservableField("")
}
