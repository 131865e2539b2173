/*
 * Caches a non-empty name as the member id, then signals memberIdRetrievedSubject in every case,
 * even for an empty name.
 */
package account.devices

class StoreNameFunction(private val repository: DevicesDataManagerImpl) : (String) -> Unit {
    override fun invoke(storeName: String) =
        with(repository) {
            if (storeName.isNotEmpty()) {
                cachedMemberId = storeName
            }
            memberIdRetrievedSubject.onNext(true)
        }
}
