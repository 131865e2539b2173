/*
 * An immutable record of a product's material and description data, with equality, copy and
 * destructuring generated over every field. Every field is non-null except countriesOfOrigin,
 * manufacturerInformation and importerInformation, so callers must handle null for only those
 * three.
 */
package product

data class ProductMaterialBusinessModel(
        val cached: Boolean,
        val l1Id: String,
        val name: String,
        val careInstruction: String,
        val composition: String,
        val genderName: String,
        val id: String,
        val longDescription: String,
        val shortDescription: String,
        val sizeChartUrl: String,
        val sizeInformation: String,
        val washingInformation: String,
        val catchCopy: String,
        val representativeColorCode: String,
        val representativeFlagCode: String,
        val representativeFlagId: String,
        val representativeFlagName: String,
        val l1Ids: String,
        val designInformation: String,
        val extraInformation: String,
        val countriesOfOrigin: String?,
        val manufacturerInformation: String?,
        val importerInformation: String?
)
