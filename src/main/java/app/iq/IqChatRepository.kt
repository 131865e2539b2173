/*
 * Declares the chat data contract: a fire-and-forget fetch of LanleRio content plus an Observable
 * that reads it back by the same page and key, a counter that gates speech, stored chat settings,
 * and a URL built from the current ScreenKey.
 */
package app.iq

import app.bridge.ScreenKey
import com.quamenix.data.preferences.entity.IqChatSetting
import lanlerio.LanleRioBusinessModel
import io.reactivex.rxjava3.core.Observable

interface IqChatRepository {
    fun fetchLanleRio(
        page: String,
        key: String,
        app: String?,
        appType: String?,
        region: String?,
        language: String?,
        maintenance: Boolean?
    ): Unit

    fun incrementSpeechCounter(): Unit

    fun isSpeechAvailable(): Boolean

    fun resetSpeechCounter(): Unit

    val chatSettings: Observable<IqChatSetting>

    fun buildIqUrl(
        iqBaseUrl: String,
        pageInfo: ScreenKey,
        cxPageName: String?,
        experimentId: String?,
        spcStatus: Boolean,
        sizeModalPresent: Boolean
    ): String

    fun getLanleRio(page: String, key: String): Observable<LanleRioBusinessModel>
}
