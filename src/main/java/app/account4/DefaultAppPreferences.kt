/*
 * Stores app settings in two SharedPreferences stores: a default store that most members read and
 * write, and a legacy store that is only read and pruned. Most members map one fixed key to a
 * typed getter with a fallback default, plus a setter. A missing key therefore reads as that
 * default, never as null. Legacy values reach the default store through one-shot paths that read
 * old entries and then delete them: migrateVideoSetting, recentSearches, and the legacy getters
 * paired with their remove methods. clearAll wipes the default store except for a fixed set of
 * values that it snapshots before the wipe.
 */
package app.account4

import android.annotation.SuppressLint
import android.content.SharedPreferences
import com.quamenix.data.preferences.entity.IqChatSetting
import com.quamenix.data.preferences.entity.VideoSetting
import com.google.gson.annotations.SerializedName
import app.util.AppUtils.putBooleanPref
import app.util.AppUtils.putIntPref
import app.util.AppUtils.putStringPref

/**
 * Default Implementation of [SettingsStore] using multiple [SharedPreferences].
 */
class DefaultAppPreferences(@JvmField val defaultPreferences: SharedPreferences,
                            @JvmField val legacySharedPreferences: SharedPreferences) : BaseSettingsStore(defaultPreferences), SettingsStore {

    /**
     * Defaults to true, so the tooltip shows until it is turned off. clearAll keeps this value
     * across a clear.
     */
    override var showStoreFloorMapTooltip: Boolean
        set(value) = putBooleanPref(defaultPreferences, "pref_key_show_store_floormap_tooltip", value)
        get() = defaultPreferences.getBoolean("pref_key_show_store_floormap_tooltip", true)

    /**
     * Writes a copy to the default store under a backup key; the legacy key_channel_uid entry is
     * left in place until removeLegacyChannelUid runs.
     */
    override fun backupChannelUid(channelUid: String) {
        putStringPref(defaultPreferences, "pref_key_gu_v6_channel_uid_backup", channelUid)
    }

    /**
     * Defaults to false and is one of the values clearAll keeps.
     */
    override var showStoreInventoryPurchaseInformation: Boolean
        set(value) {
            putBooleanPref(defaultPreferences, "pref_key_show_store_inventory_purchase_information", value)
        }
        get() = defaultPreferences.getBoolean("pref_key_show_store_inventory_purchase_information", false)

    /**
     * Edits the legacy store with apply, so the removal is visible in memory at once but reaches
     * disk asynchronously.
     */
    override fun removeLegacyMemberId() {
        legacySharedPreferences.edit().remove("key_member_id").apply()
    }

    /**
     * A missing key reads as an empty string, so an absent value and a stored empty one look the
     * same; a key holding a non-string value makes getString throw ClassCastException.
     */
    override fun getStringValue(key: String): String =
        defaultPreferences.getString(key, "") ?: ""

    override var isKrNewUser: Boolean
        set(value) {
            putBooleanPref(defaultPreferences, "pref_key_is_KR_new_user", value)
        }
        get() = defaultPreferences.getBoolean("pref_key_is_KR_new_user", false)

    override fun removeLegacyChannelUid() {
        legacySharedPreferences.edit().remove("key_channel_uid").apply()
    }

    override fun setChannelUidMigrated(migrated: Boolean) {
        putBooleanPref(defaultPreferences, "pref_key_gu_v6_channel_uid_migrated", migrated)
    }

    /**
     * Reads the legacy store and reads as an empty string once removeLegacyMemberId has deleted
     * the key.
     */
    override val legacyMemberId: String
        get() = legacySharedPreferences.getString("key_member_id", "") ?: ""

    /**
     * Survives clearAll, unlike most flags in this class.
     */
    override var flowerCartDialogNeverShowAgain: Boolean
        set(value) {
            putBooleanPref(
                    defaultPreferences, "pref_key_flower_cart_dialog_message_regarding_summer_never_show_again",
                    value
            )
        }
        get() = defaultPreferences.getBoolean(
                "pref_key_flower_cart_dialog_message_regarding_summer_never_show_again",
                false
        )

    /**
     * Clears the default preferences but keeps a few settings and the region search history
     * migration flag.
     */
    @SuppressLint("ApplySharedPref")
    override fun clearAll() {
        // Each kept value is read through its getter before the editor exists, so absent keys are
        // written back as their defaults: an unset FCM token becomes a stored empty string and an
        // unset floor map tooltip flag becomes true.
        val launchStatus = displayMode
        val preferredGender = defaultPreferences.getString("preferred_gender_key", "") ?: ""
        val onboardingCompleted = isOnboardingCompleted
        val showInventoryInformation = showStoreInventoryPurchaseInformation
        val currentVideoSetting = videoSetting
        val showFloorMapTooltip = showStoreFloorMapTooltip
        val flowerCartNeverShowAgain = flowerCartDialogNeverShowAgain
        val migrationTooltipClosedTime = migrationTooltipClosed
        val showWelcomeCouponDialog = isShowWelcomeCouponDialog
        val welcomeCouponDialogTime = lastShowedWelcomeCouponDialogTime
        val currentFcmToken = fcmToken
        // These keys are copied back with their raw stored type instead of through a getter.
        // Keeping the region search flag means checkAndMarkRegionSearchHistoryMigration still
        // returns true after a clear.
        val keysToKeep = listOf("pref_key_region_search_history_migration")
        val keptValues = defaultPreferences.all.filterKeys { keysToKeep.contains(it) }
        val editor = defaultPreferences.edit()
        // SharedPreferences applies clear() before any puts on the same editor at commit,
        // regardless of call order, so the puts below survive the wipe.
        editor.clear()
        // Stored as the enum ordinal, matching how the displayMode getter reads it back.
        editor.putInt("launch_status", launchStatus.ordinal)
        editor.putString("preferred_gender_key", preferredGender)
        editor.putBoolean("is_onboarding_completed", onboardingCompleted)
        editor.putBoolean("pref_key_show_store_inventory_purchase_information", showInventoryInformation)
        editor.putInt("video_auto_play_setting", currentVideoSetting.id)
        editor.putBoolean("pref_key_show_store_floormap_tooltip", showFloorMapTooltip)
        editor.putBoolean("pref_key_flower_cart_dialog_message_regarding_summer_never_show_again", flowerCartNeverShowAgain)
        editor.putLong("pref_key_migration_tooltip_closed", migrationTooltipClosedTime)
        editor.putBoolean("pref_key_is_show_welcome_coupon_dialog", showWelcomeCouponDialog)
        editor.putLong("pref_key_last_showed_welcome_coupon_dialog_time", welcomeCouponDialogTime)
        editor.putString("uqapp_fcm_token", currentFcmToken)
        // Only String, Int, Boolean and Long values are written back; a kept key holding any other
        // type is dropped by the clear.
        for ((key, value) in keptValues) {
            when (value) {
                is String -> editor.putString(key, value)
                is Int -> editor.putInt(key, value)
                is Boolean -> editor.putBoolean(key, value)
                is Long -> editor.putLong(key, value)
            }
        }
        // commit blocks until the change is on disk, unlike apply; the ApplySharedPref suppression
        // above permits this.
        editor.commit()
    }

    override fun clearDeviceHash() {
        // Writes an empty string instead of removing the key; the deviceHash getter returns an
        // empty string in both cases.
        putStringPref(defaultPreferences, "pref_key_old_device_hash", "")
    }

    override var isFcmRegistered: Boolean
        set(value) {
            putBooleanPref(defaultPreferences, "uqapp_fcm_registration", value)
        }
        get() = defaultPreferences.getBoolean("uqapp_fcm_registration", false)

    /**
     * Not among clearAll's kept values, so a clear resets it to an empty string.
     */
    override var selectedData: String
        set(selectedData) {
            putStringPref(defaultPreferences, "pref_key_onboarding_selected_data", selectedData)
        }
        get() = defaultPreferences.getString("pref_key_onboarding_selected_data", "") ?: ""

    override fun backupMemberId(memberId: String) {
        putStringPref(defaultPreferences, "pref_key_gu_v6_member_id_backup", memberId)
    }

    override var deviceHash: String
        set(deviceHash) {
            putStringPref(defaultPreferences, "pref_key_old_device_hash", deviceHash)
        }
        get() = defaultPreferences.getString("pref_key_old_device_hash", "") ?: ""

    /**
     * Moves the video play setting from the legacy preferences into the default preferences.
     */
    override fun migrateVideoSetting() {
        // A value of -1 marks a missing legacy entry, so the block runs only when an old setting
        // exists.
        val oldVideoPlaySettings = legacySharedPreferences.getInt("key_video_play_settings", -1)
        if (oldVideoPlaySettings >= 0) {
            // Legacy codes map as follows: 0 to PLAY_AUTO, 1 to PLAY_WIFI, and any other
            // non-negative code, e.g. 2, to PLAY_OFF.
            val videoSetting = when (oldVideoPlaySettings) {
                0 -> VideoSetting.PLAY_AUTO
                1 -> VideoSetting.PLAY_WIFI
                else -> VideoSetting.PLAY_OFF
            }
            defaultPreferences.edit().putInt("video_auto_play_setting", videoSetting.id).apply()
            // Deleting the legacy key makes the migration run once; a second call reads -1 and
            // does nothing.
            legacySharedPreferences.edit().remove("key_video_play_settings").apply()
        }
    }

    override var lastMessageId: String
        set(id) {
            putStringPref(defaultPreferences, "gcm.last_message_id", id)
        }
        get() = defaultPreferences.getString("gcm.last_message_id", "") ?: ""

    override fun markKrConsentFixed() {
        putBooleanPref(defaultPreferences, "pref_key_has_kr_consent_fixed", true)
    }

    override var showCameraPermissionDialog: Boolean
        set(value) {
            putBooleanPref(defaultPreferences, "pref_key_show_camera_permission_dialog", value)
        }
        get() = defaultPreferences.getBoolean("pref_key_show_camera_permission_dialog", false)

    override var isOnboardingCompleted: Boolean
        set(value) {
            defaultPreferences.edit().putBoolean("is_onboarding_completed", value).apply()
            // Also sets the welcome coupon dialog flag to the same value. Completing onboarding
            // therefore arms the dialog, and setting onboarding to false clears the flag.
            isShowWelcomeCouponDialog = value
        }
        get() = defaultPreferences.getBoolean("is_onboarding_completed", false)

    override var lastShowedFlexibleUpdateDialogTime: Long
        set(value) {
            defaultPreferences.edit()
                    .putLong("pref_key_last_showed_flexible_update_dialog_time", value)
                    .apply()
        }
        get() = defaultPreferences.getLong("pref_key_last_showed_flexible_update_dialog_time", 0L)

    override val hasRecentKrDeviceToken: Boolean
        get() = defaultPreferences.getBoolean("pref_key_has_recent_kr_device_token", false)

    override var displayMode: DisplayMode
        set(status) {
            defaultPreferences.edit().putInt("launch_status", status.ordinal).apply()
        }
        get() {
            // The stored int indexes DisplayMode.values() directly. Saved values depend on the
            // enum's declaration order and must stay within the array's range.
            val valueInt = defaultPreferences.getInt("launch_status", DisplayMode.DEFAULT.ordinal)
            return DisplayMode.values()[valueInt]
        }

    override var videoSetting: VideoSetting
        set(value) {
            defaultPreferences.edit().putInt("video_auto_play_setting", value.id).apply()
        }
        get() {
            // Unlike displayMode, this is stored as the enum's id rather than its ordinal and
            // mapped back through fromId. DEFAULT's id is used when the key is missing.
            val valueId = defaultPreferences.getInt("video_auto_play_setting", VideoSetting.DEFAULT.id)
            return VideoSetting.fromId(valueId)
        }

    override var iqChatSetting: IqChatSetting
        set(value) {
            defaultPreferences.edit().putInt("show_iq_chat_setting", value.id).apply()
        }
        get() {
            // Same id-based storage as videoSetting, falling back to IqChatSetting.DEFAULT's id.
            val valueId = defaultPreferences.getInt("show_iq_chat_setting", IqChatSetting.DEFAULT.id)
            return IqChatSetting.fromId(valueId)
        }

    override var oldPlstMemberId: String
        set(id) {
            putStringPref(defaultPreferences, "pref_key_old_plst_member_id", id)
        }
        get() = defaultPreferences.getString("pref_key_old_plst_member_id", "") ?: ""

    override fun setKrOverwriteFixConsentApp(version: String) {
        putStringPref(
                defaultPreferences, "pref_key_kr_overwrite_fix_consent_app",
                version
        )
    }

    /**
     * Kept by clearAll together with isShowWelcomeCouponDialog; reads 0 when unset.
     */
    override var lastShowedWelcomeCouponDialogTime: Long
        set(value) {
            defaultPreferences
                    .edit()
                    .putLong("pref_key_last_showed_welcome_coupon_dialog_time", value)
                    .apply()
        }
        get() = defaultPreferences.getLong("pref_key_last_showed_welcome_coupon_dialog_time", 0L)

    override fun setAppsFlyerEnabled(enabled: Boolean) {
        putBooleanPref(defaultPreferences, "pref_key_is_apps_flyer_enabled", enabled)
    }

    override var dateCompletedReviewFlow: Long
        set(value) {
            defaultPreferences.edit().putLong("pref_key_date_completed_review_flow", value).apply()
        }
        get() = defaultPreferences.getLong("pref_key_date_completed_review_flow", 0L)

    override val legacyChannelUid: String
        get() = legacySharedPreferences.getString("key_channel_uid", "") ?: ""

    /**
     * The isOnboardingCompleted setter also writes this flag, so an onboarding change overwrites
     * whatever was set here before.
     */
    override var isShowWelcomeCouponDialog: Boolean
        set(value) {
            putBooleanPref(defaultPreferences, "pref_key_is_show_welcome_coupon_dialog", value)
        }
        get() = defaultPreferences.getBoolean("pref_key_is_show_welcome_coupon_dialog", false)

    override fun putValue(key: String, value: String) {
        putStringPref(defaultPreferences, key, value)
    }

    override var showHomeNotificationDialog: Boolean
        /**
         * Uses commit instead of apply, so this setter blocks until the flag is on disk.
         */
        @SuppressLint("ApplySharedPref")
        set(value) {
            defaultPreferences.edit().putBoolean("pref_key_show_home_notification_dialog", value).commit()
        }
        get() = defaultPreferences.getBoolean("pref_key_show_home_notification_dialog", false)

    override fun removeLegacyFcmToken() {
        legacySharedPreferences.edit().remove("key_fcm_token").apply()
    }

    /**
     * Reads -1 when no tab has been saved yet.
     */
    override var selectedHomeGenderTab: Int
        set(value) {
            putIntPref(defaultPreferences, "selected_home_gender_tab", value)
        }
        get() = defaultPreferences.getInt("selected_home_gender_tab", -1)

    override val legacyFcmToken: String
        get() = legacySharedPreferences.getString("key_fcm_token", "") ?: ""

    /**
     * Defaults to true, so a store without this key reports the migration as pending until it is
     * set to false.
     */
    override var shouldMigrateConsentSettings: Boolean
        set(value) {
            putBooleanPref(defaultPreferences, "should_migrate_consent_settings", value)
        }
        get() = defaultPreferences.getBoolean("should_migrate_consent_settings", true)

    /**
     * Reads 0 when unset; clearAll does not keep it, so a clear resets it to 0.
     */
    override var unreadMessageCount: Int
        set(value) {
            putIntPref(defaultPreferences, "unread_message_count", value)
        }
        get() = defaultPreferences.getInt("unread_message_count", 0)

    /**
     * Dropped by clearAll, so it reads as an empty string after a clear.
     */
    override var httpSessionId: String
        set(id) {
            putStringPref(defaultPreferences, "pref_key_http_session_id", id)
        }
        get() = defaultPreferences.getString("pref_key_http_session_id", "") ?: ""

    /**
     * Uses the same key that clearAll snapshots and rewrites, so the token survives a clear.
     */
    override var fcmToken: String
        set(id) {
            putStringPref(defaultPreferences, "uqapp_fcm_token", id)
        }
        get() = defaultPreferences.getString("uqapp_fcm_token", "") ?: ""

    override var bodygramEstimationToken: String
        set(token) {
            putStringPref(defaultPreferences, "pref_key_bodygram_estimation_token", token)
        }
        get() = defaultPreferences.getString("pref_key_bodygram_estimation_token", "") ?: ""

    override val bodygramSessionId: String
        get() = defaultPreferences.getString("pref_key_bodygram_session_id", "") ?: ""

    /**
     * Stores the ordinal of PromptState, which ties saved values to that enum's declaration order.
     */
    override fun setBopTooltip(value: PromptState) {
        defaultPreferences.edit().putInt("bop_tooltip", value.ordinal).apply()
    }

    /**
     * Returns whether the region search history was already migrated and marks it as migrated.
     */
    override fun checkAndMarkRegionSearchHistoryMigration(): Boolean {
        // Reads the flag, then sets it. The first call returns false and marks the migration;
        // every later call returns true, including after clearAll, which keeps the flag.
        val migrated = defaultPreferences.getBoolean("pref_key_region_search_history_migration", false)
        putBooleanPref(defaultPreferences, "pref_key_region_search_history_migration", true)
        return migrated
    }

    override fun setOnboardingKrCompleted(completed: Boolean) {
        putBooleanPref(defaultPreferences, "is_onboarding_KR_completed", completed)
    }

    override fun markRecentKrDeviceToken() {
        putBooleanPref(
                defaultPreferences,
                "pref_key_has_recent_kr_device_token",
                true
        )
    }

    /**
     * Reads the search history stored in the legacy preferences and removes it from there.
     */
    override val recentSearches: List<String>
        get() {
            // Uses a null default; both null and empty skip parsing and return an empty list.
            val searchHistoryJson = legacySharedPreferences.getString("key_search_history_v3", null)
            if (!searchHistoryJson.isNullOrEmpty()) {
                var searchHistory2: SearchHistory2? = null
                try {
                    // A parse failure is caught and printed, leaving searchHistory2 null, which
                    // yields an empty list below.
                    searchHistory2 = com.google.gson.GsonBuilder().create().fromJson<SearchHistory2>(searchHistoryJson, SearchHistoryTypeToken().type)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Remove old SearchHistory from Legacy User preferences
                legacySharedPreferences.edit().remove("key_search_history_v3").apply()
                // The legacy entry is removed whether or not parsing worked, so this getter yields
                // the stored history at most once; later reads return an empty list.
                return if (searchHistory2 != null) {
                    val mapDataSet = searchHistory2.mapDataSet
                    if (mapDataSet != null) {
                        // Returns only the map's keys and ignores its values, e.g. a mapDataSet
                        // with two entries yields a two-element list of their keys.
                        return mapDataSet.keys.toList()
                    }
                    emptyList()
                } else emptyList()
            } else {
                return ArrayList()
            }
        }

    /**
     * Only readable here; clearAll copies it back as a Long, which is 0 when the key was never
     * set.
     */
    override val migrationTooltipClosed: Long
        get() = defaultPreferences.getLong("pref_key_migration_tooltip_closed", 0L)

    override fun setHsaNewReceivedPushNotification(received: Boolean) {
        putBooleanPref(defaultPreferences, "pref_key_hsa_new_received_push_notification", received)
    }

    override fun setFirebaseAnalyticsCollectionEnabled(enabled: Boolean) {
        putBooleanPref(defaultPreferences, "pref_key_is_firebase_analytics_collection_enabled", enabled)
    }

    override fun backupFcmToken(token: String) {
        putStringPref(defaultPreferences, "pref_key_gu_v6_fcm_token_backup", token)
    }

    /**
     * Unlike the other string reads, this returns null when the key is missing, so an unset value
     * can be told apart from an empty one.
     */
    override val krOverwriteFixConsentApp: String?
        get() = defaultPreferences.getString("pref_key_kr_overwrite_fix_consent_app", null)

    override val hasKrConsentFixed: Boolean
        get() = defaultPreferences.getBoolean("pref_key_has_kr_consent_fixed", false)

    class SearchHistory2 {
        // Nullable because the JSON may lack the field; Gson fills this val by reflection,
        // replacing the null initializer when the field is present.
        @SerializedName("mapDataSet")
        val mapDataSet: Map<String, String>? = null
    }
}
