package app.api

import reactive.Completion
import reactive.CompletionSource

/**
 * Ignores the incoming value and returns the source supplied by [sourceProvider].
 */
class SourceMapper : (String) -> CompletionSource {
    /**
     * Called once for every value that arrives, so each one gets a fresh source.
     */
    val sourceProvider: () -> Completion

    constructor(sourceProvider: () -> Completion) {
        this.sourceProvider = sourceProvider
    }

    /**
     * The string is ignored, so only the fact that an item arrived causes the switch to the new
     * source.
     */
    override fun invoke(p1: String): CompletionSource {
        val completable = sourceProvider()
        return completable
    }
}
