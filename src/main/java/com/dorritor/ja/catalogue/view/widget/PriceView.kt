/*
 * Displays a price through a data-bound layout whose item is one mutable RequestOptions object
 * owned by the view. The constructor applies text appearances chosen by XML attributes. The static
 * binders and setPriceText each change some fields of that object and then assign it to
 * binding.item again, so the layout picks up the change. Fields a call leaves alone, such as the
 * color from bindPriceColor, carry over to later calls. Prices become text through the
 * CurrencyFormat table, which maps a currency code to a format string and, for some codes, a fixed
 * locale.
 */
package com.dorritor.ja.catalogue.view.widget

import android.content.Context
import android.content.res.Resources
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.norvovel.R
import app.common.RequestOptions
import app.binding.LabelsBinding
import java.util.Locale

class PriceView : FrameLayout {

    fun setPriceText(priceText: String?) {
        // Null and empty text both hide the label. isRawText is set only in the other branch, and
        // nothing in this class sets it back.
        if (priceText == null || priceText.length == 0) {
            priceState.text = ""
            priceState.isHighlighted = false
            priceState.isVisible = false
        } else {
            priceState.isHighlighted = false
            priceState.text = priceText
            priceState.isVisible = true
            priceState.isRawText = true
        }

        binding.item = priceState
    }

    /**
     * Each entry pairs a currency code with a format string resource and an optional locale, which
     * is used in place of the resources' own locale.
     */
    enum class CurrencyFormat(val currency: String, val formatRes: Int, val locale: Locale?) {
        CURRENCY_KRW("KRW", R.string.currency_format_krw, null),
        CURRENCY_CAD("CAD", R.string.currency_format_cad, null),
        CURRENCY_JPY("JPY", R.string.currency_format_jpy, null),
        CURRENCY_AUD("AUD", R.string.currency_format_aud, null),
        CURRENCY_CNY("CNY", R.string.currency_format_cny, null),
        CURRENCY_EUR("EUR", R.string.currency_format_eur, null),
        CURRENCY_HKD("HKD", R.string.currency_format_hkd, null),
        CURRENCY_IDR("IDR", R.string.currency_format_idr, Locale("in", "id")),
        CURRENCY_MYR("MYR", R.string.currency_format_myr, null),
        CURRENCY_PHP("PHP", R.string.currency_format_php, null),
        CURRENCY_RUB("RUB", R.string.currency_format_rub, null),
        CURRENCY_SGD("SGD", R.string.currency_format_sgd, null),
        CURRENCY_TWD("TWD", R.string.currency_format_twd, null),
        CURRENCY_THB("THB", R.string.currency_format_thb, null),
        CURRENCY_GBP("GBP", R.string.currency_format_gbp, null),
        CURRENCY_USD("USD", R.string.currency_format_usd, null),
        CURRENCY_CHF("CHF", R.string.currency_format_chf, null),
        CURRENCY_AED("AED", R.string.currency_format_aed, null),
        CURRENCY_INR("INR", R.string.currency_format_inr, null),
        CURRENCY_VND("VND", R.string.currency_format_vnd, Locale("vi", "vn"));

        companion object {
            fun formatPrice(title: String, resources: Resources, price: Float): String {
                // Codes are matched exactly. An unknown or empty code falls through to the plain
                // toString, so 12.5f gives "12.5".
                val format: CurrencyFormat? = values().find { format -> format.currency == title }
                if (format != null) {
                    val locale = format.locale
                    // Only IDR and VND carry a locale, so only they format with that locale's
                    // separators. The rest format through the resources' current configuration.
                    if (locale != null) {
                        return String.format(
                            locale,
                            resources.getString(format.formatRes),
                            price
                        )
                            ?: resources.getString(format.formatRes, price)
                    } else {
                        return resources.getString(format.formatRes, price)
                    }
                }
                return price.toString()
            }
        }
    }

    private val priceState: RequestOptions
    private lateinit var binding: LabelsBinding

    /**
     * Values outside 0 to 4 leave the text appearance from the layout unchanged. Styles 3 and 4
     * also keep the price to one line that ends in an ellipsis.
     */
    private fun applyPriceStyle(view: TextView, priceStyle: Int) {
        when (priceStyle) {
            0 -> view.setTextAppearance(R.style.Price1)
            1 -> view.setTextAppearance(R.style.Price2)
            2 -> view.setTextAppearance(R.style.Price3)
            3 -> {
                view.setTextAppearance(R.style.PriceMediaBanner)
                view.maxLines = 1
                view.ellipsize = TextUtils.TruncateAt.END
            }
            4 -> {
                view.setTextAppearance(R.style.PriceMediaBannerSeparate)
                view.maxLines = 1
                view.ellipsize = TextUtils.TruncateAt.END
            }
        }
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        // In edit mode only the plain layout is inflated for preview and binding stays
        // uninitialized. The binders and setPriceText therefore rely on a view that is not in edit
        // mode.
        if (isInEditMode) {
            LayoutInflater.from(context).inflate(R.layout.view_price, this, true)
        } else {
            val layoutInflater = LayoutInflater.from(context)
            binding = LabelsBinding.inflate(layoutInflater, this, true)

            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.PriceView, 0, 0)
            var priceStyle = 0;
            var priceSize = 0;

            try {
                // Defaults: price style 1 (Price2), dual price size 2 (Price3).
                priceStyle = typedArray.getInteger(R.styleable.PriceView_priceStyle, 1)
                priceSize = typedArray.getInteger(R.styleable.PriceView_dualPriceSize, 2)
            } finally {
                typedArray.recycle()
            }

            // The plain and shadow price views get the same style so that they draw at the same
            // size.
            applyPriceStyle(binding.priceText, priceStyle)
            applyPriceStyle(binding.priceTextWithShadow, priceStyle)

            when (priceSize) {
                0 -> binding.dualPriceText.setTextAppearance(R.style.Price1)
                1 -> binding.dualPriceText.setTextAppearance(R.style.Price2)
                2 -> binding.dualPriceText.setTextAppearance(R.style.Price3)
            }

        }
        // priceState is created after either branch, so it exists in edit mode as well.
        priceState = RequestOptions()
    }

    companion object {
        @JvmStatic
        fun bindPriceColor(priceView: PriceView, color: Int?, highlight: Boolean?, highlightEnabled: Boolean?) {
            val context: Context = priceView.context
            val priceState: RequestOptions = priceView.priceState
            // An explicit color wins. Otherwise red needs both flags to be true, so null counts as
            // false; for example, highlight true with highlightEnabled null gives black.
            priceState.color = color ?: ContextCompat.getColor(
                context,
                if (highlight == true && highlightEnabled == true) R.color.primary_red else R.color.primary_black
            )
            priceView.binding.item = priceState
        }

        @JvmStatic
        fun bindPrice(priceView: PriceView, price: Float?, showZero: Boolean, highlighted: Boolean?) {
            val value: Float = price ?: 0.0f
            val resources: Resources = priceView.resources
            val priceState: RequestOptions = priceView.priceState

            // A null price becomes 0 and is hidden unless showZero is true. A negative price is
            // hidden the same way, or shown as its toString when showZero is true, so -1 becomes
            // "-1.0". The hidden branch leaves isDualPriceVisible and color as they were.
            if (value <= 0.0f && !showZero) {
                priceState.text = ""
                priceState.isHighlighted = false
                priceState.isVisible = false
                priceState.isOriginalPriceVisible = false
            } else {
                priceState.isHighlighted = highlighted ?: false
                // No currency code is passed, so the price falls back to its plain value.
                priceState.text = CurrencyFormat.formatPrice("", resources, value)
                priceState.isVisible = true
                priceState.isDualPriceVisible = false
                priceState.isOriginalPriceVisible = false
            }
            priceView.binding.item = priceState
        }
    }
}
