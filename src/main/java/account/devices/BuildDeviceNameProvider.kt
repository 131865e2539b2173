package account.devices

import android.os.Build

/** The device name sent with the device's registration: the maker and model from Build. */
class BuildDeviceNameProvider : DeviceNameProvider {

    override fun getDeviceName(): String {
        val manufacturer = Build.MANUFACTURER.orEmpty()
        val model = Build.MODEL.orEmpty()
        return if (model.startsWith(manufacturer, ignoreCase = true)) model else "$manufacturer $model".trim()
    }
}
