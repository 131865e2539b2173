package app.lanlerio

import app.api.Converter
import app.api.TimedCache
import app.api.handleApiErrorSingle
import app.basket.FunctionConsumer
import app.util.AppUtils
import com.quamenix.data.iq.entity.LanleRio
import com.quamenix.data.product.entity.local.PreferencesHolder
import jp.a_2
import to.f_2
import xo.x_2
import yo.e_2
import yo.g
import yo.h_2

class LanleRioRepository<IQ_CONFIG_BUSINESS_MODEL>(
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
    val webSubject: a_2<IQ_CONFIG_BUSINESS_MODEL> = a_2.q()
    val lanleRioSubject: a_2<IQ_CONFIG_BUSINESS_MODEL> = a_2.q()
    val sharedPref: PreferencesHolder = productIqSharedPrefLocal

    /**
     * Reads the counter through TaskDispatcher kind 0, which reads the same preference key.
     */
    override fun observeCloseCounter(): h_2 {
        return h_2(TaskDispatcher(this, 0), 1)
    }

    /**
     * L pages return the value cached under key. Other pages share one subject across all keys.
     */
    override fun observeLanleRio(page: String, key: String): x_2<IQ_CONFIG_BUSINESS_MODEL> {
        return when (page) {
            "l2" -> x_2(l2Relay.get(key))
            "l3" -> x_2(l3Relay.get(key))
            "l4" -> x_2(l4Relay.get(key))
            "login", "orderhistory" -> x_2(webSubject)
            else -> x_2(lanleRioSubject)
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
    ): f_2<*> {
        val regionCfg = remote.apiParameter
        // The gu brand always uses the language path, whatever the region. kr also uses the
        // language path, us uses the fixed English path, and every other region uses the path with
        // no language.
        val source = if (regionCfg.brand == "gu") {
            // The region code is passed both as the path region and as the country query.
            remote.api.getLanleRioForLanguage(regionCfg.regionCode, regionCfg.locale, regionCfg.regionCode, page, "app", "gu", category, subCategory, productId, targetGender, isRandomPattern)
        } else if (regionCfg.regionCode == "kr") {
            remote.api.getLanleRioForLanguage(regionCfg.regionCode, regionCfg.locale, regionCfg.regionCode, page, "app", "uq", category, subCategory, productId, targetGender, isRandomPattern)
        } else if (regionCfg.regionCode == "us") {
            remote.api.getLanleRioEnglish(regionCfg.regionCode, regionCfg.regionCode, page, "app", "uq", category, subCategory, productId, targetGender, isRandomPattern)
        } else {
            remote.api.getLanleRio(regionCfg.regionCode, regionCfg.regionCode, page, "app", "uq", category, subCategory, productId, targetGender, isRandomPattern)
        }
        // The router and error handler are attached after error handling, so results are published
        // to the subjects as the chain runs.
        val single = handleApiErrorSingle(source, remote.handler)
        @Suppress("UNCHECKED_CAST")
        val repository = this as LanleRioRepository<Any?>
        val withSuccess = g(single, FunctionConsumer(LanleRioRouter(page, repository, key), 8))
        val withError = e_2(withSuccess, FunctionConsumer(LanleRioErrorHandler(page, repository), 9))
        return f_2(withError)
    }

    companion object {
        /**
         * Must stay equal to the literal key read in TaskDispatcher kind 0.
         */
        private const val KEY_SPEECH_BUBBLE_CLOSE_COUNTER = "type_iq_speech_bubble_close_counter"
    }
}
