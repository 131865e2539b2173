/*
 * Decides from the fetched business model and the user's chat setting whether the chat icon and
 * its tooltip may appear, then shows or clears them. The search query URL is stored on the view
 * model first in every case. When the icon is allowed, its Base64 image is decoded and loaded
 * through Glide into the chat button. IconLoadListener receives both the clear-tooltip action and
 * the show-icon action; the show-icon action makes the icon visible after its delay and publishes
 * the tooltip config on the view model's message subject.
 */
package app.web

import android.os.Handler
import android.os.Looper
import android.util.Base64
import androidx.core.view.isVisible
import app.bridge.IqToolTipConfig
import com.bumptech.glide.Glide
import com.quamenix.data.preferences.entity.IqChatSetting
import com.norvovel.R
import com.dorritor.ja.catalogue.ext.CatalogueRequestManager
import com.dorritor.ja.catalogue.ext.IconLoadListener
import com.dorritor.ja.catalogue.ext.dpToPx
import com.dorritor.ja.catalogue.ext.isNotNullOrEmpty
import lanlerio.LanleRioBusinessModel
import app.log.Logger

class FetchIqDataHandler(
    private val fragment: WebFragment2,
    private val pageInfo: String,
) : (Pair<LanleRioBusinessModel, IqChatSetting>) -> Unit {

    override fun invoke(pair: Pair<LanleRioBusinessModel, IqChatSetting>) {
        val (lanleRio, iqChatSetting) = pair
        fragment.webViewModel.currentQuery =
            "${fragment.featureFlags.iqBaseUrl()}?pageInfo=$pageInfo&appType=native_app"
        val uiBinding = fragment.binding.iqChatLayout
        val iconView = uiBinding.iqChatButton
        val iconUrl = lanleRio.icon.iconImage
        val canShowIcon = lanleRio.icon.show &&
                iconUrl.isNotNullOrEmpty() &&
                (iqChatSetting == IqChatSetting.SHOW_ICON_AND_MESSAGE || iqChatSetting == IqChatSetting.SHOW_ICON_ONLY) &&
                lanleRio.maintenance.maintenanceStatus.not()
        // The tooltip also needs the bubble flag, the SHOW_ICON_AND_MESSAGE setting and an
        // available use case. For example, with SHOW_ICON_ONLY and every other condition true, the
        // icon can appear while canShowTooltip stays false.
        val canShowTooltip = lanleRio.bubble.show && canShowIcon &&
                iqChatSetting == IqChatSetting.SHOW_ICON_AND_MESSAGE &&
                fragment.webViewModel.iqUseCase.isAvailable() &&
                !lanleRio.maintenance.maintenanceStatus
        val tooltipDuration = lanleRio.bubble.timeToHideBubble
        val tooltipDisplayDelay = lanleRio.bubble.timeToShowBubble
        val iconDisplayDelay = lanleRio.icon.timeToShowIcon
        // Null or empty bubble text falls back to the default wording string resource.
        val tooltipText = lanleRio.bubble.bubbleText.takeIf { it.isNotNullOrEmpty() }
            ?: fragment.getString(R.string.text_app_iq_chat_default_wording)

        Logger.logger.tag("BaseWebFragment-fetchIqDataByPage")
        Logger.logger.logVerbose(
            "\n" +
                    "page: $pageInfo; " +
                    "canShowIcon: $canShowIcon; " +
                    "canShowTooltip: $canShowTooltip; \n" +
                    "display dur: $tooltipDuration; " +
                    "tooltip show delay: $tooltipDisplayDelay;\n" +
                    "icon show delay: $iconDisplayDelay " +
                    "tooltip text: $tooltipText"
        )
        if (canShowIcon) {
            // The delayed post runs on the main looper, so the icon becomes visible on the UI
            // thread iconDisplayDelay milliseconds later, while the tooltip config is emitted at
            // once.
            val showIcon = {
                Handler(Looper.getMainLooper()).postDelayed(
                    { iconView.isVisible = true }, iconDisplayDelay
                )
                fragment.webViewModel.messageSubject.accept(
                    IqToolTipConfig(
                        showToolTip = canShowTooltip,
                        toolTipText = tooltipText,
                        tooltipDisplayDuration = tooltipDuration,
                        tooltipShowDelay = tooltipDisplayDelay
                    )
                )
            }
            val clearTooltip = {
                fragment.clearTooltip()
            }
            // the icon arrives as a data string; only the part after the last comma is Base64
            runCatching { Base64.decode(iconUrl!!.trim().split(",").last(), 0) }
                .onSuccess {
                    val request = (Glide.with(iconView) as CatalogueRequestManager).asBitmap().load(it)
                    // The bitmap is requested at 54 dp square, converted to pixels for both width
                    // and height.
                    request.override(dpToPx(54).toInt(), dpToPx(54).toInt())
                    request.A(c5.j_2.b, c5.i_2())
                    request.K(IconLoadListener(clearTooltip, iconView, showIcon)).into(iconView)
                }
                .onFailure {
                    // Any failure from the decode step, such as invalid Base64, is logged and the
                    // tooltip cleared; showIcon is not called on this path.
                    Logger.logger.logErrorThrowable(it)
                    clearTooltip()
                }
        } else {
            // When the icon is not allowed, any tooltip is cleared straight away.
            fragment.clearTooltip()
        }
    }
}
