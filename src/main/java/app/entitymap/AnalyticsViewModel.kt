package app.entitymap

import analytics.FirebaseAnalyticsManager
import androidx.databinding.ObservableField
import androidx.lifecycle.ViewModel
import core.Signal
import jp.b_2

/**
 * Holds the analytics manager alongside the title, subtitle and signals so the screen can reach it
 * through the view model.
 */
class AnalyticsViewModel(val firebaseAnalyticsManager: FirebaseAnalyticsManager) :
  ViewModel() {
  val loadSignal = b_2.create<Signal>()
  val retrySignal = b_2.create<Signal>()
  val refreshSignal = b_2.create<Signal>()
  val title = ObservableField("")
  val subtitle = ObservableField("")
}
