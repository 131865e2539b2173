/*
 * On any error, signals authErrorSubject with true and guestSubUpdatedSubject with Unit.
 */
package account.devices

class OnAccountErrorFunction(private val repository: DevicesDataManagerImpl) : (Throwable) -> Unit {
    override fun invoke(t: Throwable) {
        with(repository) {
            authErrorSubject.onNext(true)
            guestSubUpdatedSubject.onNext(Unit)
        }
    }
}
