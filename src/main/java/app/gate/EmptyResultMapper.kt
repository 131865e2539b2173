package app.gate

import account.devices.DevicesDataManager
import app.common.ConfigHolder
import kotlin.jvm.internal.Lambda

object EmptyResultMapper : Lambda<ConfigHolder>(1), (DevicesDataManager.Status) -> ConfigHolder {
    override operator fun invoke(status: DevicesDataManager.Status): ConfigHolder {
        // Discards the status; only the fact that a value arrived matters downstream.
        return ConfigHolder
    }
}
