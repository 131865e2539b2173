/*
 * Maps each button style's lowercase key to a color resource id; PRIMARY and ATTENTION share one
 * color.
 */
package app.product

import com.norvovel.R

/**
 * Button style
 */

enum class ButtonStyle(val key: String, val colorRes: Int) {

    PRIMARY("primary", R.color.primary_white),

    SECONDARY("secondary", R.color.primary_black),

    ATTENTION("attention", R.color.primary_white);

    companion object

}
