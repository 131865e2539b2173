/*
 * Converts a remote config model with toFlutterRemoteConfig, which is reachable only inside
 * with(repository).
 */
package app.common2

import app.gate.RemoteConfigBusinessModel

class ItemResultMapper(
    private val repository: UserDataRepository,
) : (RemoteConfigBusinessModel) -> Any? {
    override fun invoke(result: RemoteConfigBusinessModel): Any? {
        return with(repository) { result.toFlutterRemoteConfig() }
    }
}
