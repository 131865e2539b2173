package app.consent

import android.content.Context
import app.account4.AccountPreferences
import app.account4.RegionPreferences
import android.app.Activity
import com.lansano.otpublishers.headless.Public.OTEventListener
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK

class OneTrustBannerManager(
    val context: Context,
    val accountPreferences: AccountPreferences,
    val regionPreferences: RegionPreferences
) {

    lateinit var otPublishersHeadlessSDK: OTPublishersHeadlessSDK

    /**
     * Creates the OneTrust SDK if needed, registers the event listener and shows the banner when the SDK asks for it.
     */
    fun showBanner(activity: Activity, otEventListener: OTEventListener) {
        // The SDK is created on the first call only and reused afterwards.
        if (!::otPublishersHeadlessSDK.isInitialized) {
            otPublishersHeadlessSDK = OTPublishersHeadlessSDK(context)
        }

        // Each call makes the given listener the one the SDK reports to.
        otPublishersHeadlessSDK.addEventListener(otEventListener)

        // The banner is set up only when the SDK reports that it should be shown.
        if (otPublishersHeadlessSDK.shouldShowBanner()) {
            otPublishersHeadlessSDK.setupUI(activity,0)
        }
    }


    /**
     * Each value carries the integer consent code it stands for: 1 for accepted, 0 for rejected
     * and -1 for unknown.
     */
    enum class ConsentStatus(val value: Int) {
        /**
         * Indicates that the user has accepted the consent category.
         */
        Accepted(1),

        /**
         * Indicates that the user has rejected the consent category.
         */
        Rejected(0),

        /**
         * Indicates that the consent status is unknown or hasn't been determined yet.
         */
        Unknown(-1)
    }

    /**
     * Each category carries its category id string in type.
     */
    enum class CookieCategory(val type: String) {
        StrictlyNecessary("C0001"),
        Performance("C0002"),
        Functional("C0003"),
        Targeting("C0004"),
        SocialMedia("C0005")
    }
}
