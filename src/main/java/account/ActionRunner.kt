/*
 * An RxJava Action whose kind picks one effect on the owning repository: 0 emits the mapper's
 * result for the pair false to null, 1 clears the basket id, and any other kind clears the basket
 * ETag.
 */
package account

import io.reactivex.rxjava3.functions.Action

class ActionRunner(val owner: AccountLinkageRepository<Any, Any>, val kind: Int) : Action {
    override fun run() {
        when (kind) {
            0 -> {
                owner.linkageSubject.onNext(
                    owner.accountSettingsMapper.convert(false to null)
                )
            }
            1 -> owner.accountPreferences.putBasketId("")
            else -> owner.accountPreferences.putBasketETag("")
        }
    }
}
