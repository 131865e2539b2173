package com.quamenix.data.search.entity

import com.google.gson.annotations.SerializedName

/**
 * One store of a store search: the same fields as the store detail entity
 * ([com.quamenix.data.store.entity.Store]), with the search's own label and image types.
 */
data class SearchStoreItem(
    @field:SerializedName("storeId")
    val storeId: Long,
    @field:SerializedName("g1ImsStoreId6")
    val g1ImsStoreId6: String?,
    @field:SerializedName("storeName")
    val storeName: String?,
    @field:SerializedName("storeTypeCode")
    val storeTypeCode: Int?,
    @field:SerializedName("parkingFlg")
    val parkingFlg: Int?,
    @field:SerializedName("categoryLabel")
    val categoryLabel: List<SearchStoreItemCategoryLabel>?,
    @field:SerializedName("kidsFlag")
    val kidsFlag: Int?,
    @field:SerializedName("babyFlag")
    val babyFlag: Int?,
    @field:SerializedName("maternityFlag")
    val maternityFlag: Int?,
    @field:SerializedName("sunOpenAt")
    val sunOpenAt: String?,
    @field:SerializedName("monOpenAt")
    val monOpenAt: String?,
    @field:SerializedName("tueOpenAt")
    val tueOpenAt: String?,
    @field:SerializedName("wedOpenAt")
    val wedOpenAt: String?,
    @field:SerializedName("thuOpenAt")
    val thuOpenAt: String?,
    @field:SerializedName("friOpenAt")
    val friOpenAt: String?,
    @field:SerializedName("satOpenAt")
    val satOpenAt: String?,
    @field:SerializedName("holOpenAt")
    val holOpenAt: String?,
    @field:SerializedName("sunCloseAt")
    val sunCloseAt: String?,
    @field:SerializedName("monCloseAt")
    val monCloseAt: String?,
    @field:SerializedName("tueCloseAt")
    val tueCloseAt: String?,
    @field:SerializedName("wedCloseAt")
    val wedCloseAt: String?,
    @field:SerializedName("thuCloseAt")
    val thuCloseAt: String?,
    @field:SerializedName("friCloseAt")
    val friCloseAt: String?,
    @field:SerializedName("satCloseAt")
    val satCloseAt: String?,
    @field:SerializedName("holCloseAt")
    val holCloseAt: String?,
    @field:SerializedName("openHours")
    val openHours: String?,
    @field:SerializedName("storeHoliday")
    val storeHoliday: String?,
    @field:SerializedName("announcement")
    val announcement: String?,
    @field:SerializedName("comment1")
    val comment1: String?,
    @field:SerializedName("comment2")
    val comment2: String?,
    @field:SerializedName("comment3")
    val comment3: String?,
    @field:SerializedName("pickupLocation")
    val pickupLocation: String?,
    @field:SerializedName("clickAndCollectFlg")
    val clickAndCollectFlg: Int,
    @field:SerializedName("postcode")
    val postcode: String?,
    @field:SerializedName("area1Name")
    val area1Name: String?,
    @field:SerializedName("municipality")
    val municipality: String?,
    @field:SerializedName("number")
    val number: String?,
    @field:SerializedName("building")
    val building: String?,
    @field:SerializedName("address")
    val address: String?,
    @field:SerializedName("phone")
    val phone: String?,
    @field:SerializedName("lat")
    val lat: String?,
    @field:SerializedName("lon")
    val lon: String?,
    @field:SerializedName("carAccess")
    val carAccess: String?,
    @field:SerializedName("parkingComment")
    val parkingComment: String?,
    @field:SerializedName("busAccess")
    val busAccess: String?,
    @field:SerializedName("trainAccess")
    val trainAccess: String?,
    @field:SerializedName("regionalRecruitFlg")
    val regionalRecruitFlg: Int?,
    @field:SerializedName("regionalRecruitLinkUrl")
    val regionalRecruitLinkUrl: String?,
    @field:SerializedName("recruitFlg")
    val recruitFlg: Int?,
    @field:SerializedName("recruitLinkUrl")
    val recruitLinkUrl: String?,
    @field:SerializedName("storeUrl")
    val storeUrl: String?,
    @field:SerializedName("inventoryFlg")
    val inventoryFlg: Int?,
    @field:SerializedName("storeImages")
    val storeImages: List<SearchStoreItemStoreImage>?,
    @field:SerializedName("businessStatus")
    val businessStatus: String?,
    @field:SerializedName("businessStatusShortComment")
    val businessStatusShortComment: String?,
    @field:SerializedName("irregularOpenTimeShortComment")
    val irregularOpenTimeShortComment: String?,
    @field:SerializedName("paymentMethods")
    val paymentMethods: String?
)
