package com.quamenix.data.order.entity

import json.JsonName

/**
 * The store of a pay-at-store order as the order API sends it (`payAtStore.store`): the fields that
 * OrderStatusCacheMapper copies into OrderStatusStoreCache and that toData maps to OrderStatusStoreData.
 */
data class OrderStatusStore(
    @field:JsonName("id")
    val id: Long,
    @field:JsonName("name")
    val name: String,
    @field:JsonName("g1ImsStoreId4")
    val g1ImsStoreId4: String?,
    @field:JsonName("g1ImsStoreId6")
    val g1ImsStoreId6: String?,
    @field:JsonName("g1ImsStoreId13")
    val g1ImsStoreId13: String?,
    @field:JsonName("typeCode")
    val typeCode: Long?,
    @field:JsonName("url")
    val url: String?,
    @field:JsonName("deliveryFlg")
    val deliveryFlg: Long?,
    @field:JsonName("clickAndCollectFlg")
    val clickAndCollectFlg: Long?,
    @field:JsonName("announcement")
    val announcement: String?,
    @field:JsonName("categoryLabel")
    val categoryLabel: List<OrderStatusCategoryLabel>?,
    @field:JsonName("kidsFlag")
    val kidsFlag: Int?,
    @field:JsonName("babyFlag")
    val babyFlag: Int?,
    @field:JsonName("inventoryFlg")
    val inventoryFlg: Int?,
    @field:JsonName("maternityFlg")
    val maternityFlg: Int?,
    @field:JsonName("openDate")
    val openDate: String?,
    @field:JsonName("parkingFlg")
    val parkingFlg: Int?,
    @field:JsonName("womenFlg")
    val womenFlg: Int?,
    @field:JsonName("menFlg")
    val menFlg: Int?,
    @field:JsonName("paymentMethods")
    val paymentMethods: String?,
    @field:JsonName("businessStatus")
    val businessStatus: String?,
    @field:JsonName("orderAndPickFlag")
    val orderAndPickFlag: Boolean?,
    @field:JsonName("lat")
    val lat: String,
    @field:JsonName("lon")
    val lon: String,
    @field:JsonName("distance")
    val distance: String?,
    @field:JsonName("countryNameShort")
    val countryNameShort: String?,
    @field:JsonName("postcode")
    val postcode: String?,
    @field:JsonName("area0Code")
    val area0Code: Int?,
    @field:JsonName("area0Name")
    val area0Name: String?,
    @field:JsonName("area1Code")
    val area1Code: Int?,
    @field:JsonName("area1Name")
    val area1Name: String?,
    @field:JsonName("municipality")
    val municipality: String?,
    @field:JsonName("number")
    val number: String?,
    @field:JsonName("building")
    val building: String?,
    @field:JsonName("phone")
    val phone: String?,
    @field:JsonName("pickupLocation")
    val pickupLocation: String?,
    @field:JsonName("wdOpenAt")
    val wdOpenAt: String?,
    @field:JsonName("wdCloseAt")
    val wdCloseAt: String?,
    @field:JsonName("weOpenAt")
    val weOpenAt: String?,
    @field:JsonName("weCloseAt")
    val weCloseAt: String?,
    @field:JsonName("openHours")
    val openHours: String?,
    @field:JsonName("holiday")
    val holiday: String?,
    @field:JsonName("monOpenAt")
    val monOpenAt: String?,
    @field:JsonName("monCloseAt")
    val monCloseAt: String?,
    @field:JsonName("tueOpenAt")
    val tueOpenAt: String?,
    @field:JsonName("tueCloseAt")
    val tueCloseAt: String?,
    @field:JsonName("wedOpenAt")
    val wedOpenAt: String?,
    @field:JsonName("wedCloseAt")
    val wedCloseAt: String?,
    @field:JsonName("thuOpenAt")
    val thuOpenAt: String?,
    @field:JsonName("thuCloseAt")
    val thuCloseAt: String?,
    @field:JsonName("friOpenAt")
    val friOpenAt: String?,
    @field:JsonName("friCloseAt")
    val friCloseAt: String?,
    @field:JsonName("satOpenAt")
    val satOpenAt: String?,
    @field:JsonName("satCloseAt")
    val satCloseAt: String?,
    @field:JsonName("sunOpenAt")
    val sunOpenAt: String?,
    @field:JsonName("sunCloseAt")
    val sunCloseAt: String?,
    @field:JsonName("holOpenAt")
    val holOpenAt: String?,
    @field:JsonName("holCloseAt")
    val holCloseAt: String?,
    @field:JsonName("businessStatusShortComment")
    val businessStatusShortComment: String?,
    @field:JsonName("irregularOpenTimeShortComment")
    val irregularOpenTimeShortComment: String?,
    @field:JsonName("todayOpenTimeRangeStart")
    val todayOpenTimeRangeStart: String?,
    @field:JsonName("todayOpenTimeRangeEnd")
    val todayOpenTimeRangeEnd: String?
)
