package app.api

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource

/**
 * Ignores the incoming value and returns the source supplied by [sourceProvider].
 */
class SingleSourceMapper(val sourceProvider: () -> Single<Any>) : (String) -> SingleSource<Any> {
    /**
     * The value is ignored and the provider is called afresh on each invoke.
     */
    override fun invoke(value: String): SingleSource<Any> {
        return sourceProvider()
    }
}
