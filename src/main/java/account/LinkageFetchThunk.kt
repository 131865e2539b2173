/*
 * Wraps a repeat online linkage fetch, with refresh on error off, as a function.
 */
package account

internal class LinkageFetchThunk(
    private val repository: AccountLinkageRepository<Any, Any>,
    private val wasLinked: Boolean
) : () -> Any {

    override fun invoke(): Any = repository.fetchLinkageOnline(refreshOnError = false,
        wasLinked = wasLinked)
}
