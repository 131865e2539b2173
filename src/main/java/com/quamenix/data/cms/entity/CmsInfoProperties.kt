/*
 * Maps the JSON properties object of a result into seven non-null strings.
 */
package com.quamenix.data.cms.entity

import json.JsonName

/**
 * The separate keys "gendersId" and "genderId" each fill their own field.
 */
data class CmsInfoProperties(
    @field:JsonName("brandId")
    val brandId: String,
    @field:JsonName("levelId")
    val levelId: String,
    @field:JsonName("gendersId")
    val gendersId: String,
    @field:JsonName("classesId")
    val classesId: String,
    @field:JsonName("title")
    val title: String,
    @field:JsonName("categoryId")
    val categoryId: String,
    @field:JsonName("genderId")
    val genderId: String
)
