/*
 * Converts a remote config model with toFlutterRemoteConfig, which is reachable only inside
 * with(repository).
 */
package app.common2

import app.gate.RemoteConfigBusinessModel

class ItemResultForwarder(
    private val repository: UserDataRepository,
) : (RemoteConfigBusinessModel) -> Any? {
    override fun invoke(item: RemoteConfigBusinessModel): Any? {
        return with(repository) { item.toFlutterRemoteConfig() }
    }
}
