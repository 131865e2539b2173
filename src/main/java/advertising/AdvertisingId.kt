package advertising

import android.content.Context
import com.google.android.gms.ads.identifier.AdvertisingIdClient

/** The device's advertising id as Play services reports it (blocking: call off the main thread). */
object AdvertisingId {

    /** [id] and whether the user limited ad tracking ([isAdDisabled]). */
    class AdIdInfo(val id: String?, val isAdDisabled: Boolean)

    @JvmStatic
    fun getAdIdRaw(context: Context): AdIdInfo {
        val info = AdvertisingIdClient.getAdvertisingIdInfo(context)
        return AdIdInfo(info.id, info.isLimitAdTrackingEnabled)
    }
}
