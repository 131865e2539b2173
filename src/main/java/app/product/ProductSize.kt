package app.product

/**
 * サイズ情報
 */
data class ProductSize(
    val code: String?,
    val displayCode: String?,
    val name: String?,

    /** 非表示フラグ */
    val hidden: Boolean?

)
