package com.dorritor.ja.catalogue.ext

/**
 * Adding a constant means handling it wherever these values are matched exhaustively.
 */
enum class CatalogueImageType {
    /** サムネイル画像 */
    THUMBNAIL,

    /** サムネイル画像 (小さい) */
    THUMBNAIL_SMALL,

    /** メイン画像 */
    MAIN,

    /** 商品一覧のカラーチップ画像 */
    PRODUCT_LIST_CHIP,

    /** 商品詳細のカラーチップ画像 */
    PRODUCT_DETAIL_CHIP,

    /** SKU 変更用のカラーチップ画像 */
    CHANGE_SKU_CHIP,

    /** Certona の商品画像 (小さい) */
    CERTONA_SMALL,

    /** Certona の商品画像 (大きい) */
    CERTONA_BIG,
}
