package tooltip

import com.norvovel.R

/**
 * The views of the floating tooltip layout (view_iq_description_tooltip_floating) that
 * [TooltipHolder.show] fills and wires, and the gap kept between balloon and anchor.
 */
object TooltipDefaults {
    val textViewId: Int = R.id.text
    val closeButtonId: Int = R.id.close_button
    const val yOffset: Int = 6
}
