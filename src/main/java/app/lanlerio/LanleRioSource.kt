package app.lanlerio

import to.f_2
import xo.x_2
import yo.h_2

/**
 * Source of IQ config per page and of the speech-bubble close counter that the user has stored.
 */
interface LanleRioSource<IQ_CONFIG_BUSINESS_MODEL> {
    fun observeCloseCounter(): h_2
    fun observeLanleRio(page: String, key: String): x_2<IQ_CONFIG_BUSINESS_MODEL>
    fun saveCloseCounter(closeCounter: Int)
    fun fetchLanleRio(
        page: String,
        key: String,
        category: String?,
        subCategory: String?,
        productId: String?,
        gender: String?,
        isRandomPattern: Boolean?
    ): f_2<*>
}
