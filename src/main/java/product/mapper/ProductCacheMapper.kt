/*
 * Converts a cached product entity into a ProductMaterialBusinessModel and marks it as cached by
 * its refresh time. Missing strings become empty, and the first representative flag fills the flag
 * fields.
 */
package product.mapper

import com.quamenix.data.product.entity.ProductFlag
import com.quamenix.data.product.entity.local.ProductCache
import app.api.Converter
import product.ProductMaterialBusinessModel

class ProductCacheMapper : Converter<ProductMaterialBusinessModel, ProductCache> {
    override fun convert(entity: ProductCache): ProductMaterialBusinessModel {
        // Null when flags is null or none is representative, so the three representativeFlag
        // fields become empty.
        val flagData: ProductFlag? = entity.flags?.firstOrNull { it.representative }
        
        // true once the cache is at least one hour old
        val isCachedData = (System.currentTimeMillis() - entity.refreshTimeStamp) >= 60 * 60 * 1000

        // At exactly 3,600,000 ms since refreshTimeStamp, cached is true. l1Ids joins ["A","B"]
        // into "A, B", and a null or empty list falls back to l1Id. countriesOfOrigin stays null
        // when absent rather than becoming empty.
        return ProductMaterialBusinessModel(
            cached = isCachedData,
            l1Id = entity.l1Id ?: "",
            name = entity.name ?: "",
            careInstruction = entity.material?.careInstruction ?: "",
            composition = entity.material?.composition ?: "",
            genderName = entity.genderName ?: "",
            id = entity.productId ?: "",
            longDescription = entity.longDescription ?: "",
            shortDescription = entity.shortDescription ?: "",
            sizeChartUrl = entity.sizeChartUrl ?: "",
            sizeInformation = entity.material?.sizeInformation ?: "",
            washingInformation = entity.material?.washingInformation ?: "",
            catchCopy = entity.catchCopy ?: "",
            representativeColorCode = entity.repColorDisplayCode ?: "",
            representativeFlagCode = flagData?.code ?: "",
            representativeFlagId = flagData?.id?.toString() ?: "",
            representativeFlagName = flagData?.name ?: "",
            l1Ids = entity.l1Ids?.joinToString(", ")?.takeIf { it.isNotBlank() } ?: entity.l1Id ?: "",
            designInformation = entity.material?.designInformation ?: "",
            extraInformation = entity.material?.extraInformation ?: "",
            countriesOfOrigin = entity.material?.countriesOfOrigin?.joinToString(),
            manufacturerInformation = entity.material?.manufacturerInformation ?: "",
            importerInformation = entity.material?.importerInformation ?: ""
        )
    }
}
