package app.web

import android.content.res.Resources
import android.util.TypedValue
import androidx.core.content.ContextCompat
import app.bridge.IqToolTipConfig
import com.skydoves.balloon.Balloon
import kotlin.math.roundToInt
import tooltip.TooltipDefaults
import tooltip.TooltipHolder

class ShowTooltipHandler(
    private val fragment: WebFragment2,
) : (IqToolTipConfig) -> Unit {
    override fun invoke(iqToolTipConfig: IqToolTipConfig) {
        if (fragment.tooltipDisabled) return
        // Any earlier balloon is dismissed and unbound from its lifecycle before a new one
        // replaces it, so two never show at once.
        fragment.tooltip?.apply {
            balloon.m()
            balloon.g(lifecycleOwner)
        }
        fragment.tooltip = null
        fragment.tooltip =
            fragment.context?.run {
                val lifecycleOwner = fragment.viewLifecycleOwner
                val tooltipDisplayDuration = iqToolTipConfig.tooltipDisplayDuration
                val balloon = Balloon.Builder(this)
                    .apply {
                        i()
                        f()
                        q = ContextCompat.getColor(context, android.R.color.white)
                        d(ei.k_2.FADE)
                        e(15f)
                        h = true
                        // Converts 8 dp with the system display metrics rather than the fragment's
                        // own resources.
                        C = TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            8f,
                            Resources.getSystem().displayMetrics,
                        ).roundToInt()
                        E = false
                        R = false
                        // Binding to the view lifecycle dismisses the balloon when the view is
                        // destroyed.
                        setLifecycleOwner(lifecycleOwner)
                        layoutRes = com.norvovel.R.layout.view_iq_description_tooltip_floating
                        a(ei.a_2.END)
                        h()
                        g(240)
                        k = 0.5f
                        b(16)
                        c()
                        // The balloon hides itself after the configured display duration.
                        G = tooltipDisplayDuration
                    }.build()
                TooltipHolder(lifecycleOwner, balloon, ei.a_2.END)
            }
        fragment.tooltip?.show(
            fragment.binding.iqChatLayout.iqChatButton,
            iqToolTipConfig.toolTipText,
            NetworkErrorAction(fragment),
            ResetIqChatAction(fragment),
            iqToolTipConfig.tooltipShowDelay,
            TooltipDefaults
        )
        // Started even when tooltip is null because there was no context.
        fragment.toolbarWork.start()
    }
}
