package com.quamenix.data.product.entity

import json.JsonName

/**
 * Material and care texts of a product; any of them may be missing.
 */
data class ProductMaterial(
    @JsonName("composition")
    val composition: String?,
    @JsonName("careInstruction")
    val careInstruction: String?,
    @JsonName("sizeInformation")
    val sizeInformation: String?,
    @JsonName("washingInformation")
    val washingInformation: String?,
    @JsonName("designInformation")
    val designInformation: String?,
    @JsonName("extraInformation")
    val extraInformation: String?,
    @JsonName("countriesOfOrigin")
    val countriesOfOrigin: List<String>?,
    @JsonName("manufacturerInformation")
    val manufacturerInformation: String?,
    @JsonName("importerInformation")
    val importerInformation: String?
)
