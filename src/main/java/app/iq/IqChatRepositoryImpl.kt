/*
 * Implements IqChatRepository on top of a LanleRio data manager and a settings store, using
 * BasePresenter for its schedulers and disposable set. Fetches run on those schedulers and are
 * tracked for cancellation, while reads of the same content go through getLanleRio untouched. A
 * stored close counter, capped at 2, decides whether speech is available. buildIqUrl turns a
 * ScreenKey into the chat page's query string.
 */
package app.iq

import app.account4.RxSettingsStore
import app.bridge.ScreenKey
import app.common.NetworkMonitor
import app.common2.BasePresenter
import app.lanlerio.LanleRioSource
import app.util.AppUtils
import com.quamenix.data.preferences.entity.IqChatSetting
import lanlerio.LanleRioBusinessModel
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import java.net.URLEncoder

/**
 * The scheduler and disposables names used inside the methods resolve to members inherited from
 * BasePresenter, not to these constructor parameters.
 */
class IqChatRepositoryImpl(
    subscribeOnScheduler: Scheduler,
    observeOnScheduler: Scheduler,
    networkStateObserver: NetworkMonitor,
    private val iqDataManager: LanleRioSource<LanleRioBusinessModel>,
    private val commonPreferencesDataManager: RxSettingsStore
) : BasePresenter(subscribeOnScheduler, observeOnScheduler, networkStateObserver), IqChatRepository {
    override fun fetchLanleRio(
        page: String,
        key: String,
        app: String?,
        appType: String?,
        region: String?,
        language: String?,
        maintenance: Boolean?
    ) {
        AppUtils.requireNonNullPairs(page, "page", key, "key", "app", "appType")
        // In RxJava the position of subscribeOn in the chain does not matter: the fetch is
        // subscribed on subscribeOnScheduler and its result is delivered on observeOnScheduler.
        val lanleRio = iqDataManager.fetchLanleRio(page, key, app, appType, region, language, maintenance)
            .observeOn(observeOnScheduler)
            .subscribeOn(subscribeOnScheduler)
        // Runs fire-and-forget (a failure has already gone to LanleRioErrorHandler); the disposable
        // joins the presenter's set so clearing it cancels an in-flight fetch.
        val disposable = lanleRio.subscribeBy(onError = {})
        disposable.addTo(disposables)
    }

    // The counter only counts up to 2; further calls leave it unchanged.
    override fun incrementSpeechCounter() {
        // blockingGet holds the calling thread until the stored count has been read.
        val count = iqDataManager.observeCloseCounter().blockingGet()
        if (count < 2) {
            iqDataManager.saveCloseCounter(count + 1)
        }
    }

    /**
     * Worked example: from 0, two incrementSpeechCounter calls store 1 and then 2, after which
     * this returns false until resetSpeechCounter stores 0.
     */
    override fun isSpeechAvailable(): Boolean {
        val count = iqDataManager.observeCloseCounter().blockingGet()
        return count < 2
    }

    override fun resetSpeechCounter() {
        iqDataManager.saveCloseCounter(0)
    }

    /**
     * Calls the settings store on every access instead of holding one Observable in a field.
     */
    override val chatSettings: Observable<IqChatSetting>
        get() = commonPreferencesDataManager.getIqChatSetting()

    /**
     * Builds the chat URL by appending query parameters to iqBaseUrl for Home, PLP and PDP
     * screens; any other ScreenKey yields cxParam, which is still the empty string at that point.
     * For Home with base B, screen s, source a, gender g, cxPageName c and experimentId e the
     * result is "B?pageInfo=s&appType=a&gender=g&cxPageName=c&abPatternName=e"; with no cxPageName
     * that pair is left out.
     */
    override fun buildIqUrl(
        iqBaseUrl: String,
        pageInfo: ScreenKey,
        cxPageName: String?,
        experimentId: String?,
        spcStatus: Boolean,
        sizeModalPresent: Boolean
    ): String {
        // Filled only inside the Home and PLP branches, so its starting empty value is what the
        // fallback branch returns.
        var cxParam = ""

        val result = when (pageInfo) {
            is ScreenKey.Home -> {
                val screenNameHome = pageInfo.screenName
                val sourceAppType = pageInfo.source
                val genderId = pageInfo.gender
                if (cxPageName != null) {
                    val suffix = "&cxPageName=$cxPageName"
                    if (suffix != null) cxParam = suffix
                }
                "${iqBaseUrl}?pageInfo=$screenNameHome&appType=$sourceAppType&gender=$genderId$cxParam&abPatternName=$experimentId"
            }

            is ScreenKey.PLP -> {
                val screenNamePlp = pageInfo.screenName
                val sourceAppTypePlp = pageInfo.source
                val genderString = pageInfo.gender
                val categoryRaw = pageInfo.category
                // category and subCategory are form-encoded, so "Men & Women" becomes
                // "Men+%26+Women" and cannot add a stray parameter; if encoding throws, the raw
                // value is used, or "" when it is null.
                val encodedCategory: String = try {
                    URLEncoder.encode(categoryRaw, "UTF-8")
                } catch (e: Exception) {
                    categoryRaw ?: ""
                }
                val subCategoryRaw = pageInfo.subCategory
                val encodedSubCategory: String = try {
                    URLEncoder.encode(subCategoryRaw, "UTF-8")
                } catch (e: Exception) {
                    subCategoryRaw ?: ""
                }
                if (cxPageName != null) {
                    val suffix = "&cxPageName=$cxPageName"
                    if (suffix != null) cxParam = suffix
                }
                // Same order as the Home branch, with category and subCategory inserted after
                // gender and before the optional cxPageName pair.
                buildString {
                    append(iqBaseUrl)
                    append("?pageInfo=")
                    append(screenNamePlp)
                    append("&appType=")
                    append(sourceAppTypePlp)
                    append("&gender=")
                    append(genderString)
                    append("&category=")
                    append(encodedCategory)
                    append("&subCategory=")
                    append(encodedSubCategory)
                    append(cxParam)
                    append("&abPatternName=")
                    append(experimentId)
                }
            }

            is ScreenKey.PDP -> {
                val screenNamePdp = pageInfo.screenName
                val sourceAppTypePdp = pageInfo.source
                val productIdValue = pageInfo.productId
                val l1IdValue = pageInfo.l1Id
                val genderIdValue = pageInfo.genderId
                val priceGroupValue = pageInfo.priceGroup
                val colorDisplayCodeValue = pageInfo.colorDisplayCode
                val sizeDisplayCodeValue = pageInfo.sizeDisplayCode
                val sizeChartUrlValue = pageInfo.sizeChartUrl
                val isSizeChartUrlAvailableValue = pageInfo.isSizeChartUrlAvailable
                val isMySizeAssistAvailableValue = pageInfo.isMySizeAssistAvailable
                // Unlike Home and PLP, both cxPageName and abPatternName are added here only when
                // their value is non-null.
                var spaParam = ""
                if (cxPageName != null) {
                    val suffix = "&cxPageName=$cxPageName"
                    if (suffix != null) spaParam = suffix
                }
                var abParam = ""
                if (experimentId != null) {
                    val suffix = "&abPatternName=$experimentId"
                    if (suffix != null) abParam = suffix
                }
                // spcStatus is sent as navPopupStatus and sizeChartUrl as sizeChartLink; the
                // optional pairs follow isMySizeAssistAvailable.
                val baseUrl = "$iqBaseUrl?pageInfo=$screenNamePdp" +
                        "&appType=$sourceAppTypePdp" +
                        "&productId=$productIdValue" +
                        "&productL1Id=$l1IdValue" +
                        "&gender=$genderIdValue" +
                        "&navPopupStatus=$spcStatus" +
                        "&priceGroup=$priceGroupValue" +
                        "&colorDisplayCode=$colorDisplayCodeValue" +
                        "&sizeDisplayCode=$sizeDisplayCodeValue" +
                        "&sizeChartLink=$sizeChartUrlValue" +
                        "&isSizeChartUrlAvailable=$isSizeChartUrlAvailableValue" +
                        "&isMySizeAssistAvailable=$isMySizeAssistAvailableValue" +
                        "$spaParam$abParam"

                // When requested, sizeModal goes after the optional pairs, so it is always the
                // last parameter.
                if (sizeModalPresent) {
                    baseUrl + "&sizeModal=" + pageInfo.sizeModal
                } else {
                    baseUrl
                }
            }

            else -> cxParam
        }
        return result
    }

    /**
     * Returns the data manager's stream with no schedulers applied, unlike fetchLanleRio.
     */
    override fun getLanleRio(page: String, key: String): Observable<LanleRioBusinessModel> {
        return iqDataManager.observeLanleRio(page, key)
    }
}
