/*
 * Maps product kinds to and from their two-letter code strings.
 */
package app.product

/**
 * 品種
 * 雑貨などの書籍以外
 */
enum class ProductKind {

    /** 書籍 */
    BOOK,

    /** 雑貨など */
    HINT;

    val value: String
        get() = when (this) {
            BOOK -> "sb"
            HINT -> "sh"
    }

    companion object {

        /**
         * Any string other than BOOK's code, including an empty one, yields HINT, so parsing never
         * fails.
         */
        fun fromValue(value: String): ProductKind =
                when (value) {
                    BOOK.value -> BOOK
                    else -> HINT
                }
    }
}
