/*
 * Pairs each stock tone key with the color resource id used for text describing that stock state.
 */
package app.product

import com.norvovel.R

/**
 * 在庫状態に応じた文字色の属性
 */
enum class StockTone(val key: String, val colorRes: Int) {

    /** 在庫あり */
    NORMAL("normal", R.color.primary_black),

    /** 在庫少数 */
    WEAK("weak", R.color.secondary),

    /** 在庫がない */
    CAUTION("caution", R.color.promotional);

    companion object
}
