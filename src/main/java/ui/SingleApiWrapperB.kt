/*
 * Builds a new ResonanceTracker on every get() call around the ResonanceApi that its provider
 * supplies at that moment.
 */
package ui

import dagger.internal.Factory
import javax.inject.Provider
import tracking.ResonanceTracker
import tracking.ResonanceTracker.ResonanceApi

class SingleApiWrapperB(
  val api: Provider<ResonanceApi>,
) : Factory<ResonanceTracker> {
  override fun get(): ResonanceTracker {
    return ResonanceTracker(api.get())
  }
}
