package app.api

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableSource

/**
 * Ignores the incoming value and returns the source supplied by [sourceProvider].
 */
class SourceMapper : (String) -> CompletableSource {
    /**
     * Called once for every value that arrives, so each one gets a fresh source.
     */
    val sourceProvider: () -> Completable

    constructor(sourceProvider: () -> Completable) {
        this.sourceProvider = sourceProvider
    }

    /**
     * The string is ignored, so only the fact that an item arrived causes the switch to the new
     * source.
     */
    override fun invoke(p1: String): CompletableSource {
        return sourceProvider()
    }
}
