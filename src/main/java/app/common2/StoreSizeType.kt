package app.common2

import com.norvovel.R

/**
 * Store size categories, each with a raw integer code and an optional string resource id; NORMAL
 * has no label.
 */
enum class StoreSizeType(val rawValue: Int, val label: Int?) {
    NORMAL(1000, null), LARGE(1001, R.string.text_largestore), EXTRALARGE(1005, R.string.text_megastore);

    companion object
}
