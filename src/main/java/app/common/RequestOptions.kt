package app.common

/**
 * The display state of a PriceView, held by the view and handed to its view_price binding
 * (LabelsBinding.item) after each change: the price text, whether it shows at all, whether it is
 * highlighted (red) or drawn in [color], and whether the original and dual prices show.
 * Written from PriceView, which sets each field before rebinding.
 */
class RequestOptions {
    /** The price text; empty when hidden. */
    @JvmField var text: String? = null

    /** A highlighted price is drawn in red. */
    @JvmField var isHighlighted: Boolean = false

    @JvmField var isVisible: Boolean = false

    /** The text is shown as given, not formatted as a currency. */
    @JvmField var isRawText: Boolean = false

    /** Text colour as a colour int; 0 until PriceView.bindPriceColor sets it. */
    @JvmField var color: Int = 0

    @JvmField var isOriginalPriceVisible: Boolean = false

    @JvmField var isDualPriceVisible: Boolean = false
}
