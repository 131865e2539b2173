/*
 * Sends app analytics to Firebase Analytics: screen views, custom and UA events, user properties
 * and the user ID. Screen classes are looked up by their Java class name in two static tables,
 * which give a route and a page group, and every screen view funnels into logScreenView. Every
 * custom event, UA event and map-based event goes through logEvent, which also refreshes the
 * default region and language parameters. crashlyticsListener must be assigned before updateUserId
 * runs, because that method reports malformed IDs through it.
 */
package analytics

import crash.AppLogger
import android.app.Activity
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.account3.AccountLogoutFragment
import app.account3.AccountSettingFragment
import app.account4.AccountPreferences
import app.bankaccount.BankAgreementFragment
import app.bankaccount.BankInputFormFragment
import app.bankaccount.UqpaySelectBankFragment
import app.cardpayment.CardRegistrationFragment
import app.catalogue.withdrawal.WithdrawalFragment
import app.common.FeatureFlagsConfiguration
import app.log.Logger
import app.onboarding3.UqpayOnboardingFragment
import app.payment3.CardDeactivateFragment
import app.payment3.CardListFragment
import app.payment3.CardSettingFragment
import account.devices.RegionStore
import com.quamenix.data.preferences.entity.IqChatSetting
import com.quamenix.data.preferences.entity.VideoSetting
import com.google.firebase.analytics.FirebaseAnalytics
import com.dorritor.ja.catalogue.ext.isShortText
import com.dorritor.ja.catalogue.ext.nullIfEmpty
import com.dorritor.ja.catalogue.optout.view.mobile.withdrawn.WithdrawnActivity
import flutter.config.FlutterEntryPointConfigData
import forceupdate.ForceUpdateActivity2
import maintenance.MaintenanceActivity

class AnalyticsTracker2(
  private val analytics: FirebaseAnalytics,
  private val accountPreferences: AccountPreferences,
  featureFlagsConfig: FeatureFlagsConfiguration,
  private val regionDataManager: RegionStore,
  private val configData: FlutterEntryPointConfigData
) {

  companion object {

    /**
     * Keys are Java class names and values are route suffixes that the tracking methods prefix
     * with "/app", so MaintenanceActivity becomes "/app/maintenance". A class missing here gets an
     * empty route, and its screen view is dropped.
     */
    private val screenRoutes = hashMapOf(
      MaintenanceActivity::class.java.name to "/maintenance",
      ForceUpdateActivity2::class.java.name to "/forceupdate",
      AccountSettingFragment::class.java.name to "/membership/edit",
      AccountLogoutFragment::class.java.name to "/membership/logout",
      WithdrawalFragment::class.java.name to "/membership/app_withdrawal",
      WithdrawnActivity::class.java.name to "/membership/app_withdrawal/completed",
      CardDeactivateFragment::class.java.name to "/uqpay/setting/withdrawal",
      UqpaySelectBankFragment::class.java.name to "/uqpay/add_payment/select_bank",
      CardListFragment::class.java.name to "/uqpay/payment_list",
      UqpayOnboardingFragment::class.java.name to "/uqpay/onboarding",
      CardRegistrationFragment::class.java.name to "/uqpay/add_payment/credit",
      CardSettingFragment::class.java.name to "/uqpay/setting",
      BankInputFormFragment::class.java.name to "/uqpay/add_payment/bank",
      BankAgreementFragment::class.java.name to "/uqpay/add_payment/bank_pay_terms_of_use"
    )

    /**
     * Gives the page_group for each screen and lists the same fourteen classes as screenRoutes, so
     * a class added to one table needs an entry in the other.
     */
    private val screenModules = hashMapOf(
      MaintenanceActivity::class.java.name to "maintenance",
      ForceUpdateActivity2::class.java.name to "force_update",
      AccountSettingFragment::class.java.name to "membership",
      AccountLogoutFragment::class.java.name to "membership",
      WithdrawalFragment::class.java.name to "membership",
      WithdrawnActivity::class.java.name to "membership",
      CardDeactivateFragment::class.java.name to "uniqlo_pay",
      UqpaySelectBankFragment::class.java.name to "uniqlo_pay",
      CardListFragment::class.java.name to "uniqlo_pay",
      CardSettingFragment::class.java.name to "uniqlo_pay",
      UqpayOnboardingFragment::class.java.name to "uniqlo_pay",
      CardRegistrationFragment::class.java.name to "uniqlo_pay",
      BankInputFormFragment::class.java.name to "uniqlo_pay",
      BankAgreementFragment::class.java.name to "uniqlo_pay"
    )

    /**
     * Picks the typed Bundle setter for the value's runtime type. A null value adds no key, and
     * any other type, such as a Float 1.5f, is stored as its toString text, here "1.5".
     */
    private fun putBundleValue(bundle: Bundle, name: String, value: Any?) {
      when (value) {
        is String -> bundle.putString(name, value)
        is Int -> bundle.putInt(name, value)
        is Long -> bundle.putLong(name, value)
        is Double -> bundle.putDouble(name, value)
        is Boolean -> bundle.putBoolean(name, value)
        null -> {}
        else -> bundle.putString(name, value.toString())
      }
    }
  }

  /**
   * This is read only on updateUserId's error branch, and reading it there before assignment
   * throws UninitializedPropertyAccessException.
   */
  internal lateinit var crashlyticsListener: ErrorCallback

  /**
   * Activities send no product or store ID. The class name is always passed as screen_class, even
   * when a page group is found.
   */
  fun trackActivityScreen(activity: Activity) {
    val screen = screenRoutes[activity.javaClass.name]
    val route = if (screen != null) "/app$screen" else ""
    trackScreenView(
      screenRoute = route,
      screenClass = activity.javaClass.name,
      pageGroup = screenModules[activity.javaClass.name] ?: activity.javaClass.name
    )
  }

  /**
   * Calls logScreenView directly so that the product and store IDs reach the event.
   */
  fun trackFragmentScreen(fragment: Fragment, productId: String? = null, storeId: String? = null) {
    val screen = screenRoutes[fragment.javaClass.name]
    val route = if (screen != null) "/app$screen" else ""
    logScreenView(
      screenName = route,
      screenClass = fragment.javaClass.name,
      gender = null,
      productId = productId,
      storeId = storeId,
      pageGroup = screenModules[fragment.javaClass.name] ?: fragment.javaClass.name,
      searchQuery = null
    )
  }

  /**
   * Logs a screen view for analytics.
   * @param screenRoute route of the screen
   * @param screenClass class name of the screen
   * @param gender gender shown on the screen
   */
  fun trackScreenView(
    screenRoute: String,
    screenClass: String? = null,
    gender: String? = null,
    productId: String? = null,
    storeId: String? = null,
    pageGroup: String? = null
  ) {
    // Both public screen methods pass null for searchQuery.
    logScreenView(screenRoute, screenClass, gender, productId, storeId, pageGroup, null)
  }

  /**
   * Logs a UA event.
   * @param category event category.
   * @param action event action.
   * @param label describes the action.
   * @param pageGroup page group of the event.
   */
  fun logUaEvent(
    category: String,
    action: String,
    label: String? = null,
    pageGroup: String? = null,
      deliveryIdType: String? = null
  ) {
    // Category and action are always sent. Each optional key below is added only when its value is
    // non-null, so an absent label leaves out ua_event_label rather than sending an empty value.
    val params = bundleOf(
      "ua_event_category" to category,
      "ua_event_action" to action
    )

    if (label != null) params.putString("ua_event_label", label)
    if (pageGroup != null) params.putString("page_group", pageGroup)
    if (deliveryIdType != null) params.putString("delivery_id_type", deliveryIdType)
    logEvent(data = params, name = "ua_event")
  }

  /**
   * The two click events share the action click_iq and differ only in their label,
   * "iq_chat_bubble" versus "iq_icon".
   */
  fun logIqChatBubbleClick(pageGroup: String? = null) {
    logUaEvent(
      category = "iq",
      action = "click_iq",
      label = "iq_chat_bubble",
      pageGroup = pageGroup
    )
  }

  fun logIqIconClick(pageGroup: String? = null) {
    logUaEvent(
      category = "iq",
      action = "click_iq",
      label = "iq_icon",
      pageGroup = pageGroup
    )
  }

  /**
   * The close event has no label.
   */
  fun logIqClose(pageGroup: String? = null) {
    logUaEvent(
      category = "iq",
      action = "close_iq",
      pageGroup = pageGroup
    )
  }

  /**
   * The display event carries no page group.
   */
  fun logIqDisplay() {
    logUaEvent(
      category = "iq",
      action = "display_iq"
    )
  }

  /**
   * Log custom events.
   * @param data event parameters.
   * @param name event name.
   */
  fun logEvent(data: Bundle, name: String) {

    // The event is logged before the defaults below are set, and Firebase applies default
    // parameters to later events. This event therefore carries whatever region and language an
    // earlier call set.
    analytics.logEvent(name, data)

    // Always send region and language as default event parameters.
    val language = regionDataManager.getLanguage() ?: configData.locale
    val region = regionDataManager.getRegionOrDefault(defaultRegion = configData.region)

    analytics.setDefaultEventParameters(
      bundleOf(
        "region" to region,
        "language" to language
      )
    )
  }

  /**
   * Every screen view passes through here.
   */
  private fun logScreenView(
    screenName: String,
    screenClass: String?,
    gender: String?,
    productId: String?,
    storeId: String?,
    pageGroup: String?,
    searchQuery: String?
  ) {
    // Nothing is logged without a screen name.
    if (screenName.isEmpty()) return

    // Uses Firebase's standard screen_view event and parameter names, and each optional key is
    // added only when its value is non-null.
    analytics.logEvent(
      FirebaseAnalytics.Event.SCREEN_VIEW,
      Bundle().apply {
        putString(FirebaseAnalytics.Param.SCREEN_NAME, screenName)
        // A missing class is sent as "undefined.class" so the parameter is never absent.
        putString(FirebaseAnalytics.Param.SCREEN_CLASS, screenClass ?: "undefined.class")

        if (pageGroup != null) {
          putString("page_group", pageGroup)
        }
        if (gender != null) {
          putString("gender", gender)
        }
        if (productId != null) {
          putString("product_id", productId)
        }
        if (storeId != null) {
          putString("store_id", storeId)
        }
        if (searchQuery != null) {
          putString("search_query", searchQuery)
        }
      }
    )
  }

  /**
   * Map values become nested bundles and other values are stored flat. For example, {"item":
   * {"id": 3}, "count": 2} gives item a Bundle holding Int id 3, plus an Int count of 2.
   */
  fun logEventWithParams(eventName: String, params: Map<String, Any?>) {
    val data = Bundle()
    params.forEach {
      val bundle = Bundle()
      (it.value as? Map<String, Any>)?.forEach { (k, v) ->
        putBundleValue(bundle, k, v)
      }
      // A map value that yields an empty bundle falls through to putBundleValue as a string. This
      // happens when the map is empty, which gives "{}", or when all its values are null.
      if (bundle.isEmpty) {
        putBundleValue(data, it.key, it.value)
      } else {
        data.putBundle(it.key, bundle)
      }
    }
    logEvent(data, eventName)
  }

  // Sets region and language as user properties.
  fun setRegionAndLanguageProperties() {
    // Uses the same fallbacks as logEvent, so user properties match the default event parameters.
    val language = regionDataManager.getLanguage() ?: configData.locale
    setUserProperty(
      name = "region",
      value = regionDataManager.getRegionOrDefault(configData.region)
    )
    setUserProperty("language", language)
  }

  fun setAnalyticsEnabled(isEnabled: Boolean) {
    Logger.logDebug("setAnalyticsCollectionEnabled: $isEnabled")
    // Turns collection on or off in the Firebase SDK itself, so the setting covers every logging
    // call in this class.
    analytics.setAnalyticsCollectionEnabled(isEnabled)
  }

  fun setUserProperty(name: String, value: String?) {
    // A null value is ignored, so this method can set a property but never clear one.
    value?.let { analytics.setUserProperty(name, it) }
  }

  fun setVideoAutoplaySetting(value: VideoSetting) {
    // The when is exhaustive over the enum, so adding a VideoSetting constant makes this fail to
    // compile until it is mapped.
    val setting = when (value) {
      VideoSetting.PLAY_AUTO -> "enabled"
      VideoSetting.PLAY_WIFI -> "enabled_wifionly"
      VideoSetting.PLAY_OFF -> "disabled"
    }
    setUserProperty(name = "video_autoplay_setting", value = setting)
  }

  fun setIqChatSetting(value: IqChatSetting) {
    // This is exhaustive in the same way as the video mapping and sends the value under
    // iq_setting_status.
    val setting = when (value) {
      IqChatSetting.SHOW_ICON_AND_MESSAGE -> "iq_icon_and_chat_bubble"
      IqChatSetting.SHOW_ICON_ONLY -> "iq_chat_bubble"
      IqChatSetting.OFF -> "disabled"
    }
    setUserProperty(name = "iq_setting_status", value = setting)
  }

  /**
   * Sets the user id used for tracking.
   */
  fun updateUserId() {
    // Both IDs are read on every call, so this reflects the current preferences.
    val uid = accountPreferences.getLinkageSub()
    val guestId = accountPreferences.getGuestSub()
    val builder = StringBuilder()

    // The first message ends in a newline, so when both IDs match, the report has two lines.
    if (uid.isShortText) builder.append("${uid.length}-digit member ID detected from sub \n")
    if (guestId.isShortText) builder.append("${guestId.length}-digit member ID detected from guestSub")

    // If either check added text, the problem is reported and no user ID is set at all.
    when (builder.toString().isNotEmpty()) {
      true -> {
        // A new Exception is created here so the report has a stack trace from this call site.
        crashlyticsListener.onError(
          message = builder.toString(),
          error = Exception()
        )
      }
      else -> {
        // Prefers the linkage sub and uses the guest sub when uid.nullIfEmpty is null. If both are
        // empty, no ID is set.
        val user = uid.nullIfEmpty ?: guestId
        if (user.isNotEmpty()) {
          Logger.logDebug("setUserId: $user")
          analytics.setUserId(user)
          // Crash reports carry the same user.
          AppLogger.getInstance().setUserId(user)
        }
      }
    }
  }
}
