package app.api

import reactive.LinkageRemoteSource
import reactive.ValueSource

/**
 * Ignores the incoming value and returns the source supplied by [sourceProvider].
 */
class SingleSourceMapper(val sourceProvider: () -> LinkageRemoteSource<Any>) : (String) -> ValueSource<Any> {
    /**
     * The value is ignored and the provider is called afresh on each invoke.
     */
    override fun invoke(value: String): ValueSource<Any> {
        return sourceProvider() as ValueSource<Any>
    }
}
