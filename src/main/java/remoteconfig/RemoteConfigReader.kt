/*
 * Reads Firebase Remote Config into a RemoteConfigEntity, backed by a map of local defaults. The
 * constructor registers that map with Firebase, and fetchRemoteConfig runs fetchAndActivate and,
 * on success, builds the entity from the newly active values with extractRemoteConfigValues. On
 * failure the exception goes to errorSignal, and the Single still succeeds with an entity built
 * before the fetch started. Parameter names are kept in the private RemoteConfigReaderKey object,
 * though a few keys are written inline as string literals in extractRemoteConfigValues.
 */
package remoteconfig

import com.quamenix.data.remoteconfig.entity.PayPromotion
import com.quamenix.data.remoteconfig.entity.RemoteConfigEntity
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import com.google.gson.JsonParseException
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * remote config パラメータ
 */
private object RemoteConfigReaderKey {
    /**
     * 強制アップデートのバージョン
     *
     * - データ型：Number
     * - デフォルト値：Int.MIN_VALUE
     */
    const val FORCE_UPDATE_APP_VERSION: String = "forceupdate_app_version"

    /**
     * 強制アップデートURL
     *
     * - データ型：String
     * - デフォルト値：コンストラクタで渡すURL
     * - 例）アプリが未リリース
     *   - Androidの場合：Google Playストアのアプリ詳細ページ URL
     *     https://play.google.com/store/apps/details?id=xxxxxxxxxxxxxxxxxxxxxxxx
     */
    const val FORCE_UPDATE_URL = "forceupdate_url"

    /**
     * 強制アップデートの文言
     *
     * - データ型：String
     * - デフォルト値：コンストラクタで渡す文言
     * - 例）アプリが未リリース
     *   - 「アプリの機能が利用できませんので、最新バージョンにアップデートしてください。」
     */
    const val FORCE_UPDATE_TEXT = "forceupdate_text"

    /**
     * 新規アカウント作成後の保存先のURL
     */
    const val NEW_ACCOUNT_COMPLETE_URL = "new_account_complete_url"

    /**
     * 停止判定のバージョン
     *
     * - データ型：Number
     * - デフォルト値：Int.MIN_VALUE
     */
    const val MAINTENANCE_DISABLED_APP_VERSION = "maintenance_disabled_app_version"

    /**
     * StoreReviewの利用判定バージョン
     *
     * - データ型：Number
     */
    const val STORE_REVIEW_ENABLE_APP_VERSION = "storereview_enable_app_version"

    /**
     * A/Bテストステータス
     *
     * - データ型：String
     * - デフォルト値：「Local Default」
     * - 例）アプリが未リリース
     * - データが取れない場合は「Local Default」
     * - データが取れている場合
     *   - 「A/B Control」：何もしないときに表示するもの
     *   - 「A」：A/BテストのAで表示するもの
     *   - 「B」：A/BテストのBで表示するもの
     *   - 「＊」：A/BテストのA/B/以外で表示するもの
     */
    const val STATE_OF_ABTEST = "state_of_abtest"

    /**
     * バージョンステイルネス
     */
    const val ANDROID_CLIENT_VERSION_STALENESS_DAYS = "android_client_version_staleness_days"

    /**
     * メンテナンスの判定フラグ
     */
    const val MAINTENANCE_ENABLED = "maintenance_enabled"

    /**
     * メンテナンスURL
     */
    const val MAINTENANCE_URL = "maintenance_url"

    /**
     * フィーチャートグル
     *
     * P&CO
     * バーコードスキャン機能
     */
    const val PERSONAL_CHECK_OUT_ENABLED = "personal_check_out_enabled"

    /**
     * フィーチャートグル
     *
     * P&COメンテ中のテキスト
     */
    const val PERSONALCHECK_OUT_MAINTENANCE_TEXT = "personal_check_out_maintenance_text"

    /**
     * フィーチャートグル
     *
     * MY SIZE ASSIST
     * マイProfileでチュートリアル画面のスキップ機能を外す。
     */
    const val TOOLTIP_MYSIZE_ASSIST = "tooltip_mysize_assist"

    /**
     * フィーチャートグル
     *
     * L3ホーム画面バナー
     */
    const val L3_BANNER_ENABLED = "l3_banner_enabled"

    /**
     WebViewに戻ってきた際の店舗選択UIの表示制御（ユニバーサルULAL）
     */
    const val PDP_ULAL_ENABLED = "pdp_ulal_enabled"

    /**
     SearchHistoryScreenのキーワード取得するときのLimit制御
     */
    const val TYPEAHEAD_KEYWORDS_LIMIT = "typeahead_keywords_limit"

    /**
     * SearchHistoryScreenのカテゴリー取得するときのLimit制御
     */
    const val TYPEAHEAD_CATEGORIES_LIMIT = "typeahead_categories_limit"

    /**
     * SearchHistoryScreenのtagsを取得するときのLimit制御
     */
    const val TYPEAHEAD_FEATURES_LIMIT = "typeahead_features_limit"

    /**
     * フィーチャートグル
     *
     * PDP、Product QR QuickLook
     */
    const val PDP_OP_ENABLED = "pdp_op_enabled"

    /**
     * フィーチャートグル
     *
     * フロアマップ機能
     */
    const val FLOORMAP_ENABLED = "floormap_enabled"

    /**
     * フロアマップ機能
     *
     * 有効な店舗リスト
     */
    const val FLOORMAP_ENABLED_STORES = "floormap_enabled_stores"

    /**
     * フィーチャートグル
     *
     * QRスキャン後のカートバッジ
     */
    const val CART_BADGE_ENABLED = "cart_badge_enabled"

    /**
     * フィーチャートグル
     *
     * フロア機能
     */
    const val NEXT_MODEL_ENABLED = "next_model_enabled"

    /**
     * フィーチャートグル
     *
     * カテゴリーメニューの出し分け
     */
    const val CATEGORYMENU_ENABLE = "categorymenu_enable"

    /**
     * フィーチャートグル
     *
     * ホーム画面の上段の情報について、
     * 直にリスト表示させる
     */
    const val PERSONALIZED_STOREPAGE_ENABLED = "personalized_storepage_enabled"

    /**
     * フィーチャートグル
     *
     * ホーム画面のForUsersを表示させる
     */
    const val PERSONALIZED_FORUSERS_ENABLED = "personalized_forusers_enabled"

    /**
     * フィーチャートグル
     *
     * 0（controll群）、1（test群１）、2（test群２）
     */
    const val L2_RECOMMEND = "l2_recommend"
    /**
     * Like L2_RECOMMEND, this key is read with getString in extractRemoteConfigValues, even though
     * defaults gives both keys the Boolean false.
     */
    const val L2_RANKING = "l2_ranking"

    /**
     * フィーチャートグル
     *
     * 性別検索
     */
    const val SEARCH_WITH_GENDER_ENABLED = "search_with_gender_enabled"


    /**
     * フィーチャートグル
     *
     * Storeモード(フロアマップのPOC対象店舗)
     */
    const val STORE_MODE_POC_STORES = "store_mode_poc_stores"

    /**
     * SearchHistoryScreenのdummyproductsIdを利用するかしないかの判定
     */
    const val IS_ENABLE_RECOPF = "is_enable_recopf"

    /**
     * フィーチャートグル
     *
     * SearchHistoryScreenのproductsを表示させる
     */
    const val TYPEAHEAD_PRODUCTS_ENABLED = "typeahead_products_enabled"

    /**
     * Payプロモーションデータ
     */
    const val PAY_PROMOTION_DATA = "pay_promotion_data"

    /**
     * フィーチャートグル
     *
     * SearchHistoryScreenをPersonalizedの表示ロジックに従うか否か
     */
    const val PERSONALIZED_TYPEAHEAD = "personalized_typeahead"

    /**
     * フィーチャートグル
     *
     * PayのAuth系メンテナンスの判定フラグ
     */
    const val PAY_MAINTENANCE_ENABLED = "pay_maintenance_enabled"

    /**
     * フィーチャートグル
     *
     * Pay Dpay登録
     */
    const val UNIQLOPAY_DPAY_REGISTRATION_ENABLED = "uniqlopay_dpay_registration_enabled"

    /**
     * フィーチャートグル
     *
     * Pay クレジットカード登録
     */
    const val UNIQLOPAY_CREDIT_CARD_REGISTRATION_ENABLED = "uniqlopay_credit_card_registration_enabled"

    /**
     * フィーチャートグル
     *
     * Flutter WebView
     */
    const val FLUTTER_WEBVIEW_ENABLED = "flutter_webview_enabled"

    /**
     * フィーチャートグル
     *
     * 吹き出しTip
     */
    const val BALLOONTIP_HOME = "balloontip_home"
    /**
     * Each BALLOONTIP key defaults to true and is read through the getBoolean helper, so its tip
     * stays enabled until Firebase knows a parameter with that name prefix.
     */
    const val BALLOONTIP_NAVIGATION = "balloontip_navigation"
    const val BALLOONTIP_MEMBERSHIP = "balloontip_membership"
    const val BALLOONTIP_WISHLIST = "balloontip_wishlist"
    /**
     * Any new key here also needs a defaults entry. If it is read through the getBoolean or
     * getLong helper, that entry must have the matching type, or the helper's cast fails.
     */
    const val BALLOONTIP_VIDEOBUTTON = "balloontip_videobutton"

    /**
     * フィーチャートグル
     *
     * アカウントテイクオーバープリベンション
     */
    const val SUPPORT_ACCOUNT_TAKEOVER_PREVENTION = "support_account_takeover_prevention"
}

/**
 * Maps remote parameters onto RemoteConfigEntity fields. The two default strings become the
 * fallback force update URL and text, used both as Firebase defaults and when the fetched value is
 * empty.
 */
class RemoteConfigReader(
  defaulPlaystoreUrl: String,
  defaultForceUpdateText: String,
  private val remoteConfig: FirebaseRemoteConfig
) {

    /**
     * Local defaults are handed to Firebase in init and also read directly here. The URL and text
     * fallbacks call toString on them, and the getBoolean/getLong helpers cast them, so boolean
     * keys must hold Boolean and the typeahead limits must hold Long (4L, not 4). Version keys
     * default to Int.MIN_VALUE, which getLong(...).toInt() turns back into the lowest Int.
     */
    private val defaults: Map<String, Any> =
        mapOf(RemoteConfigReaderKey.FORCE_UPDATE_APP_VERSION to Int.MIN_VALUE,
            RemoteConfigReaderKey.FORCE_UPDATE_URL to defaulPlaystoreUrl,
            RemoteConfigReaderKey.FORCE_UPDATE_TEXT to defaultForceUpdateText,
            RemoteConfigReaderKey.NEW_ACCOUNT_COMPLETE_URL to "",
            RemoteConfigReaderKey.MAINTENANCE_URL to "",
            RemoteConfigReaderKey.MAINTENANCE_ENABLED to false,
            RemoteConfigReaderKey.MAINTENANCE_DISABLED_APP_VERSION to Int.MIN_VALUE,
            RemoteConfigReaderKey.STATE_OF_ABTEST to "Local Default",
            RemoteConfigReaderKey.ANDROID_CLIENT_VERSION_STALENESS_DAYS to "4",
            RemoteConfigReaderKey.PERSONAL_CHECK_OUT_ENABLED to false,
            RemoteConfigReaderKey.PERSONALCHECK_OUT_MAINTENANCE_TEXT to "",
            RemoteConfigReaderKey.TOOLTIP_MYSIZE_ASSIST to false,
            RemoteConfigReaderKey.L3_BANNER_ENABLED to false,
            RemoteConfigReaderKey.PDP_ULAL_ENABLED to true,
            RemoteConfigReaderKey.TYPEAHEAD_KEYWORDS_LIMIT to 4L,
            RemoteConfigReaderKey.TYPEAHEAD_CATEGORIES_LIMIT to 4L,
            RemoteConfigReaderKey.TYPEAHEAD_FEATURES_LIMIT to 4L,
            RemoteConfigReaderKey.PDP_OP_ENABLED to true,
            RemoteConfigReaderKey.CART_BADGE_ENABLED to false,
            RemoteConfigReaderKey.FLOORMAP_ENABLED to false,
            RemoteConfigReaderKey.FLOORMAP_ENABLED_STORES to "",
            RemoteConfigReaderKey.NEXT_MODEL_ENABLED to true,
            RemoteConfigReaderKey.CATEGORYMENU_ENABLE to false,
            RemoteConfigReaderKey.PERSONALIZED_STOREPAGE_ENABLED to false,
            RemoteConfigReaderKey.PERSONALIZED_FORUSERS_ENABLED to false,
            RemoteConfigReaderKey.L2_RECOMMEND to false,
            RemoteConfigReaderKey.L2_RANKING to false,
            RemoteConfigReaderKey.SEARCH_WITH_GENDER_ENABLED to false,
            RemoteConfigReaderKey.STORE_MODE_POC_STORES to emptyList<String>(),
            RemoteConfigReaderKey.IS_ENABLE_RECOPF to false,
            RemoteConfigReaderKey.TYPEAHEAD_PRODUCTS_ENABLED to false,
            RemoteConfigReaderKey.PAY_PROMOTION_DATA to "",
            RemoteConfigReaderKey.PERSONALIZED_TYPEAHEAD to false,
            RemoteConfigReaderKey.PAY_MAINTENANCE_ENABLED to false,
            RemoteConfigReaderKey.UNIQLOPAY_DPAY_REGISTRATION_ENABLED to true,
            RemoteConfigReaderKey.UNIQLOPAY_CREDIT_CARD_REGISTRATION_ENABLED to true,
            RemoteConfigReaderKey.FLUTTER_WEBVIEW_ENABLED to false,
            RemoteConfigReaderKey.BALLOONTIP_HOME to true,
            RemoteConfigReaderKey.BALLOONTIP_NAVIGATION to true,
            RemoteConfigReaderKey.BALLOONTIP_MEMBERSHIP to true,
            RemoteConfigReaderKey.BALLOONTIP_WISHLIST to true,
            RemoteConfigReaderKey.BALLOONTIP_VIDEOBUTTON to true,
            RemoteConfigReaderKey.SUPPORT_ACCOUNT_TAKEOVER_PREVENTION to false)

    /**
     * A hot stream of fetch failures with no replay: only observers subscribed when
     * fetchAndActivate fails receive the exception. It is the only place the failure stays
     * visible, because fetchRemoteConfig replaces the error with a fallback entity.
     */
    val errorSignal: PublishSubject<Exception> = PublishSubject.create()

    init {
        // setDefaultsAsync returns without waiting. Until its task finishes, Firebase may not know
        // these keys; the getBoolean and getLong helpers cover that by reading the local map
        // instead.
        remoteConfig.setDefaultsAsync(defaults)
    }

    /**
     * remote config を取得する。失敗時は [errorSignal] にエラーを流す。
     */
    fun fetchRemoteConfig(): Single<RemoteConfigEntity> =
        Single.create<RemoteConfigEntity> { emitter ->
            remoteConfig.fetchAndActivate()
                .addOnSuccessListener { emitter.onSuccess(extractRemoteConfigValues()) }
                .addOnFailureListener { error ->
                    errorSignal.onNext(error)
                    // The error is published to errorSignal first and then passed downstream,
                    // where onErrorReturnItem turns it into a success. That success carries the
                    // entity built when fetchRemoteConfig was called, before the fetch began, so
                    // subscribers never see onError and get the values active at call time.
                    emitter.onError(error)
                }
        }.onErrorReturnItem(extractRemoteConfigValues())

    /**
     * Builds the entity from values already active in Firebase, with no network call.
     * fetchRemoteConfig calls it once up front for the fallback and again after activation. Most
     * fields use Firebase getters directly, while some go through the getBoolean and getLong
     * helpers below to fall back on the local defaults map.
     */
    fun extractRemoteConfigValues(): RemoteConfigEntity {
        // Holds the parsed promotion or null; an empty parameter, which is the registered default,
        // means no promotion.
        val payPromotion: PayPromotion? =
            remoteConfig.getString(RemoteConfigReaderKey.PAY_PROMOTION_DATA).let {
                // A non-empty value that is not valid JSON for PayPromotion is treated as no
                // promotion.
                if (it.isEmpty()) null else try {
                    // Gson maps the JSON object's fields onto PayPromotion by reflection; unknown
                    // fields are ignored and missing ones are left unset.
                    Gson().fromJson(it, PayPromotion::class.java) as PayPromotion
                } catch (e: JsonParseException) {
                    // Only JsonParseException is caught (Gson's JsonSyntaxException is a
                    // subclass), so any other exception thrown while parsing propagates out of
                    // this method.
                    null
                }
            }

        // The staleness days value is read as a string: empty becomes "4", and text that does not
        // parse as Int also becomes 4, so "7" gives 7 and "abc" gives 4. Literal keys such as
        // maintenance_text and the store_infomation_promotion_banner_on_pdp group have no entry in
        // defaults, so Firebase's static defaults (empty string, false) apply to them.
        return RemoteConfigEntity(
            forceUpdateAppVersionCode =
            remoteConfig.getLong(RemoteConfigReaderKey.FORCE_UPDATE_APP_VERSION)
                .toInt(),

            forceUpdatePlaystoreUrl = remoteConfig.getString(RemoteConfigReaderKey.FORCE_UPDATE_URL)
                .let { value ->
                if (value.isEmpty()) {
                    // An empty remote value falls back to the constructor URL stored in defaults.
                    // For example, a parameter set to "" on the server yields that URL.
                    defaults[RemoteConfigReaderKey.FORCE_UPDATE_URL].toString()
                } else {
                    // A non-empty value is used as is, with no check of its URL format.
                    value
                }
            },
            forceUpdateText = remoteConfig.getString(RemoteConfigReaderKey.FORCE_UPDATE_TEXT)
                .let { value ->
                    if (value.isEmpty()) {
                        // Applies the same empty-to-default rule as the URL, using the
                        // constructor's force update text.
                        defaults[RemoteConfigReaderKey.FORCE_UPDATE_TEXT].toString()
                    } else {
                        value
                    }
                },
            maintenanceUrl = remoteConfig.getString(RemoteConfigReaderKey.MAINTENANCE_URL),
            maintenanceText = remoteConfig.getString("maintenance_text"),
            isMaintenanceMode = remoteConfig.getBoolean(RemoteConfigReaderKey.MAINTENANCE_ENABLED),
            newAccountCompleteUrl = remoteConfig.getString(RemoteConfigReaderKey.NEW_ACCOUNT_COMPLETE_URL),
            maintenanceDisabledAppVersion = remoteConfig.getLong(
                RemoteConfigReaderKey.MAINTENANCE_DISABLED_APP_VERSION
            ).toInt(),
            storeReviewEnableAppVersion = remoteConfig.getLong(
                    RemoteConfigReaderKey.STORE_REVIEW_ENABLE_APP_VERSION
            ).toInt(),
            stalenessDaysForFlexibleUpdate =
            remoteConfig.getString(RemoteConfigReaderKey.ANDROID_CLIENT_VERSION_STALENESS_DAYS)
                .let { value ->
                if (value.isEmpty()) "4" else value
            }.toIntOrNull() ?: 4,
            storeModeEnabled = remoteConfig.getBoolean(RemoteConfigReaderKey.PERSONAL_CHECK_OUT_ENABLED),
            storeModeMaintenanceMessage = remoteConfig.getString(RemoteConfigReaderKey.PERSONALCHECK_OUT_MAINTENANCE_TEXT),
            mySizeAssistTooltipEnabled = remoteConfig.getBoolean(RemoteConfigReaderKey.TOOLTIP_MYSIZE_ASSIST),
            l3BannerEnabled = remoteConfig.getBoolean(RemoteConfigReaderKey.L3_BANNER_ENABLED),
            appLinksForPdpEnable = getBoolean(remoteConfig,RemoteConfigReaderKey.PDP_ULAL_ENABLED),
            typeaheadKeywordsLimit = getLong(
                remoteConfig, RemoteConfigReaderKey.TYPEAHEAD_KEYWORDS_LIMIT).toInt(),
            typeaheadCategoriesLimit = getLong(
                remoteConfig, RemoteConfigReaderKey.TYPEAHEAD_CATEGORIES_LIMIT).toInt(),
            typeaheadFeaturesLimit = getLong(
                remoteConfig, RemoteConfigReaderKey.TYPEAHEAD_FEATURES_LIMIT).toInt(),
            pdpOrderAndPickEnable = getBoolean(remoteConfig,RemoteConfigReaderKey.PDP_OP_ENABLED),
            floormap_enabled = remoteConfig.getBoolean(RemoteConfigReaderKey.FLOORMAP_ENABLED),
            floormap_enabled_stores = remoteConfig.getString(RemoteConfigReaderKey.FLOORMAP_ENABLED_STORES),
            storeInformationPromotionBannerEnabledStoreId = remoteConfig.getString("store_infomation_promotion_banner_on_pdp_enabled_stores"),
            storeInformationPromotionBannerCampaignName = remoteConfig.getString("store_infomation_promotion_banner_on_pdp_campaign_name"),
            storeInformationPromotionBannerImageUrl = remoteConfig.getString("store_infomation_promotion_banner_on_pdp_image_url"),
            storeInformationPromotionBannerOnBanner = remoteConfig.getBoolean("store_infomation_promotion_banner_on_pdp"),
            storeInformationPromotionBannerCampaignUrl = remoteConfig.getString("store_infomation_promotion_banner_on_pdp_campaign_url"),
            cartBadgeEnabled = getBoolean(remoteConfig,RemoteConfigReaderKey.CART_BADGE_ENABLED),
            nextModelEnabled = getBoolean(remoteConfig,RemoteConfigReaderKey.NEXT_MODEL_ENABLED),
            personalizedStorePageEnabled = remoteConfig.getBoolean(
                RemoteConfigReaderKey.PERSONALIZED_STOREPAGE_ENABLED),
            personalizedForYouEnabled = remoteConfig.getBoolean(
                RemoteConfigReaderKey.PERSONALIZED_FORUSERS_ENABLED),
            l2Recommend = remoteConfig.getString(RemoteConfigReaderKey.L2_RECOMMEND),
            l2Ranking = remoteConfig.getString(RemoteConfigReaderKey.L2_RANKING),
            searchWithGenderEnabled = remoteConfig.getBoolean(RemoteConfigReaderKey.SEARCH_WITH_GENDER_ENABLED),
            storeModePOCStores = remoteConfig.getString(RemoteConfigReaderKey.STORE_MODE_POC_STORES),
            isEnableRecopf = remoteConfig.getBoolean(RemoteConfigReaderKey.IS_ENABLE_RECOPF),
            typeaheadProductdEnabled = remoteConfig.getBoolean(
                RemoteConfigReaderKey.TYPEAHEAD_PRODUCTS_ENABLED),
            personalizedTypeaheadEnabled = remoteConfig.getBoolean(RemoteConfigReaderKey.PERSONALIZED_TYPEAHEAD),
            overwriteFixConsentInstruction = remoteConfig.getString("overwrite_fix_consent_instruction"),
            overwriteFixConsentApp = remoteConfig.getString("overwrite_fix_consent_app"),
            relatedKeywordEnabled = remoteConfig.getBoolean("related_keyword_enabled"),
            payPromotionData = payPromotion?.let {
                // Flattens the parsed promotion into a map with eight fixed keys named after
                // PayPromotion's properties. With no promotion, the field gets an empty map rather
                // than null.
                mapOf(
                    "registrationImageUrl" to it.registrationImageUrl,
                    "promotionImageUrl" to it.promotionImageUrl,
                    "promotionDestinationUrl" to it.promotionDestinationUrl,
                    "backgroundColor" to it.backgroundColor,
                    "gradationColor" to it.gradationColor,
                    "startTime" to it.startTime,
                    "endTime" to it.endTime,
                    "promotionCode" to it.promotionCode
                ) as Map<String, Any>
            } ?: emptyMap(),
            payMaintenanceState = getBoolean(remoteConfig, RemoteConfigReaderKey.PAY_MAINTENANCE_ENABLED),
            dPayEnabled = getBoolean(remoteConfig, RemoteConfigReaderKey.UNIQLOPAY_DPAY_REGISTRATION_ENABLED),
            uniqlopayCreditCardRegistrationEnabled = getBoolean(remoteConfig, RemoteConfigReaderKey.UNIQLOPAY_CREDIT_CARD_REGISTRATION_ENABLED),
            flutterWebViewEnabled = getBoolean(remoteConfig, RemoteConfigReaderKey.FLUTTER_WEBVIEW_ENABLED),
            balloontipHomeEnabled = getBoolean(remoteConfig, RemoteConfigReaderKey.BALLOONTIP_HOME),
            balloontipNavigationEnabled = getBoolean(remoteConfig, RemoteConfigReaderKey.BALLOONTIP_NAVIGATION),
            balloontipMembershipEnabled = getBoolean(remoteConfig, RemoteConfigReaderKey.BALLOONTIP_MEMBERSHIP),
            balloontipWishlistEnabled = getBoolean(remoteConfig, RemoteConfigReaderKey.BALLOONTIP_WISHLIST),
            balloontipVideobuttonEnabled = getBoolean(remoteConfig, RemoteConfigReaderKey.BALLOONTIP_VIDEOBUTTON),
            supportAccountTakeoverPrevention = getBoolean(remoteConfig, RemoteConfigReaderKey.SUPPORT_ACCOUNT_TAKEOVER_PREVENTION)
        )
    }

    /**
     * Reads a Boolean flag, but answers from the local defaults map when Firebase knows no
     * parameter whose name starts with key, for example before setDefaultsAsync has finished.
     * Within this class, every call passes its own remoteConfig instance.
     */
    fun getBoolean(remoteConfig: FirebaseRemoteConfig, key: String): Boolean {
        // getKeysByPrefix matches by prefix, so another parameter whose name begins with key also
        // counts as present and sends the read to Firebase.
        val value = remoteConfig.getKeysByPrefix(key).firstOrNull()
        return if (value == null) {
            // Precondition: defaults must hold a Boolean for key; a missing entry or another type
            // makes this cast throw.
            defaults[key] as Boolean
        }else {
            // When Firebase knows the key, the active fetched value is used, or the registered
            // default if nothing was fetched for it.
            remoteConfig.getBoolean(key)
        }
    }

    /**
     * Long counterpart of getBoolean with the same lookup. It is used for the three typeahead
     * limits, whose defaults are 4L, so each limit is 4 while Firebase knows no such parameter.
     */
    fun getLong(remoteConfig: FirebaseRemoteConfig, key: String): Long {
        val value = remoteConfig.getKeysByPrefix(key).firstOrNull()
        return if (value == null) {
            // Needs a Long in defaults; an Int entry, such as the Int.MIN_VALUE version defaults,
            // would make this cast throw.
            defaults[key] as Long
        }else {
            remoteConfig.getLong(key)
        }
    }
}
