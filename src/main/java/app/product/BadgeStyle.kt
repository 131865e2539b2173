/*
 * Pairs each badge style with its lowercase key string and the color resource id to draw it with.
 */
package app.product

import com.norvovel.R

/**
 * Badge style
 */

enum class BadgeStyle(val key: String, val colorRes: Int) {

    PRIMARY("primary", R.color.secondary),

    SECONDARY("secondary", R.color.tertiary_gray_050),

    ATTENTION("attention", R.color.promotional);

    companion object
}
