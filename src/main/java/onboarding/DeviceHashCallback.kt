/*
 * Answers a Flutter call with the device hash, or with an error when the hash is null or empty.
 */
package onboarding

import io.flutter.plugin.common.MethodChannel
import com.dorritor.ja.catalogue.ext.isNotNullOrEmpty

class DeviceHashCallback(private val result: MethodChannel.Result) : (String?) -> Unit {
    override fun invoke(p1: String?) {
        if (p1.isNotNullOrEmpty) {
            result.success(p1)
        } else {
            result.error("", "DeviceHash is null or Empty", null)
        }
    }
}
