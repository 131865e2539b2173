package app.cardpayment

/** Brand icon lookup for the card rows: the brand of an API `variant` code (uppercased by callers). */
object CardBrands {
    @JvmStatic
    fun imageInfo(variant: String?): CardImageInfo = CardBrand.fromValue(variant)
}
