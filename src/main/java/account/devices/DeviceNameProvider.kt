package account.devices

/**
 * The name this device is registered under with the backend (the message devices and device auth).
 */
interface DeviceNameProvider {
    fun getDeviceName(): String
}
