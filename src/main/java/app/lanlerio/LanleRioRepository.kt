/*
 * Fetches page configs over the network and hands them to per-page streams that screens observe,
 * and keeps a close counter in shared preferences. A caller subscribes with observeLanleRio and
 * triggers fetchLanleRio. The fetch does not emit the config itself. It routes the config through
 * LanleRioRouter into a keyed cache for l2 to l4, or into one of two BehaviorSubjects. On failure,
 * LanleRioErrorHandler errors the old subject and swaps in a fresh one, so observers of
 * subject-backed pages must call observeLanleRio again after an error.
 */
package app.lanlerio

import app.api.Converter
import app.api.TimedCache
import app.api.handleApiErrorSingle
import app.basket.FunctionConsumer
import app.util.AppUtils
import com.quamenix.data.iq.entity.LanleRio
import com.quamenix.data.product.entity.local.PreferencesHolder
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.subjects.BehaviorSubject
import java.util.concurrent.Callable

class LanleRioRepository<IQ_CONFIG_BUSINESS_MODEL : Any>(
    productIqSharedPrefLocal: PreferencesHolder,
    val remote: LanleRioRemote,
    lanleRioMapper: Converter<IQ_CONFIG_BUSINESS_MODEL, LanleRio>
) : LanleRioSource<IQ_CONFIG_BUSINESS_MODEL> {
    val mapper: Converter<IQ_CONFIG_BUSINESS_MODEL, LanleRio> = lanleRioMapper
    /**
     * Each L-page cache keeps results apart by the key passed to fetchLanleRio.
     */
    val l2Relay = TimedCache<IQ_CONFIG_BUSINESS_MODEL>(0)
    val l3Relay = TimedCache<IQ_CONFIG_BUSINESS_MODEL>(0)
    val l4Relay = TimedCache<IQ_CONFIG_BUSINESS_MODEL>(0)
    /**
     * Volatile because LanleRioErrorHandler reassigns these subjects from the thread that delivers
     * the error, and later readers must see the replacement.
     */
    @Volatile var webSubject: BehaviorSubject<IQ_CONFIG_BUSINESS_MODEL> = BehaviorSubject.create()
    @Volatile var lanleRioSubject: BehaviorSubject<IQ_CONFIG_BUSINESS_MODEL> = BehaviorSubject.create()
    val sharedPref: PreferencesHolder = productIqSharedPrefLocal

    override fun observeCloseCounter(): Single<Int> {
        return Single.fromCallable { sharedPref.preferences.getInt(KEY_SPEECH_BUBBLE_CLOSE_COUNTER, 0) }
    }

    override fun observeLanleRio(page: String, key: String): Observable<IQ_CONFIG_BUSINESS_MODEL> {
        // A BehaviorSubject replays its latest config to a new subscriber, and hide() keeps
        // callers from pushing values into the stream.
        return when (page) {
            "l2" -> l2Relay.get(key).hide()
            "l3" -> l3Relay.get(key).hide()
            "l4" -> l4Relay.get(key).hide()
            "login", "orderhistory" -> webSubject.hide()
            else -> lanleRioSubject.hide()
        }
    }

    override fun saveCloseCounter(closeCounter: Int) {
        AppUtils.putIntPref(sharedPref.preferences, KEY_SPEECH_BUBBLE_CLOSE_COUNTER, closeCounter)
    }

    override fun fetchLanleRio(
        page: String,
        key: String,
        category: String?,
        subCategory: String?,
        productId: String?,
        targetGender: String?,
        isRandomPattern: Boolean?
    ): Completable {
        val regionCfg = remote.apiParameter
        // Brand is checked before region, so a "gu" brand in region "us" still takes the language
        // endpoint. The region code serves as both the path segment and the country value.
        val source = if (regionCfg.getBrand() == "gu") {
            remote.api.getLanleRioForLanguage(regionCfg.getRegionCode(), regionCfg.getLocale(), regionCfg.getRegionCode(), page, "app", "gu", category, subCategory, productId, targetGender, isRandomPattern)
        } else if (regionCfg.getRegionCode() == "kr") {
            remote.api.getLanleRioForLanguage(regionCfg.getRegionCode(), regionCfg.getLocale(), regionCfg.getRegionCode(), page, "app", "uq", category, subCategory, productId, targetGender, isRandomPattern)
        } else if (regionCfg.getRegionCode() == "us") {
            remote.api.getLanleRioEnglish(regionCfg.getRegionCode(), regionCfg.getRegionCode(), page, "app", "uq", category, subCategory, productId, targetGender, isRandomPattern)
        } else {
            remote.api.getLanleRio(regionCfg.getRegionCode(), regionCfg.getRegionCode(), page, "app", "uq", category, subCategory, productId, targetGender, isRandomPattern)
        }
        val single = handleApiErrorSingle(source, remote.handler)
        @Suppress("UNCHECKED_CAST")
        val repository = this as LanleRioRepository<Any>
        // The unchecked cast lets the router and error handler, which take
        // LanleRioRepository<Any>, write mapped models into this repository's caches and subjects.
        val withSuccess = single.doOnSuccess(FunctionConsumer(LanleRioRouter(page, repository, key) as (Any?) -> Unit, 8))
        val withError = withSuccess.doOnError(FunctionConsumer(LanleRioErrorHandler(page, repository) as (Any?) -> Unit, 9))
        // Completes once the config has been routed; the value itself is reachable only through
        // observeLanleRio.
        return withError.ignoreElement()
    }

    companion object {
        private const val KEY_SPEECH_BUBBLE_CLOSE_COUNTER = "type_iq_speech_bubble_close_counter"
    }
}
