/*
 * True only when the config's forceUpdateAppVersionCode exceeds the use case's minVersionCode:
 * minVersionCode 41 with config 42 gives true, and with 41 gives false.
 */
package app.config

import app.gate.RemoteConfigBusinessModel

class NewerVersionPredicate(
    private val useCase : DefaultUpdateUseCase,
) : (RemoteConfigBusinessModel) -> Boolean {
    override fun invoke(it: RemoteConfigBusinessModel): Boolean {
        return useCase.minVersionCode < it.forceUpdateAppVersionCode
    }
}
