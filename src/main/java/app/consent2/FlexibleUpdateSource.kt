/*
 * Contract for recording an update check and asking whether to prompt.
 */
package app.consent2

import io.reactivex.rxjava3.core.Single

interface FlexibleUpdateSource {
    fun refresh()
    fun observeUpdateState(timeStamp: Int): Single<Boolean>
}
