package bodygram

import app.api.Converter
import app.product.GarmentSupportBusinessModel
import com.quamenix.data.bodygram.entity.GarmentSupportResponse

/**
 * The sizing service's garment support answer as the business model (app.entitymap.ResponseMapper's kind 2, which
 * is not in the build yet); every field is "" when support or a nested value is absent.
 */
class GarmentSupportMapper : Converter<GarmentSupportBusinessModel, GarmentSupportResponse> {

    override fun convert(from: GarmentSupportResponse) = GarmentSupportBusinessModel(
        from.support?.supportedProduct?.brandId ?: "",
        from.support?.supportedProduct?.productSku ?: "",
        from.support?.supportType ?: "",
        from.support?.sessionId ?: ""
    )
}
