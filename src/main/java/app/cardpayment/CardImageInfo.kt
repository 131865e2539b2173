package app.cardpayment

/** Icon of a card brand as the payment-method rows bind it (`imageInfo.imageRes`). */
interface CardImageInfo {
    val imageRes: Int
}
