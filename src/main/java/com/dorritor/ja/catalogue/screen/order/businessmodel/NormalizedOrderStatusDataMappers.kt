/*
 * Converts order-status objects from two sources into one set of display-side data classes. One
 * source is the cached models, the types ending in Cache. The other is the entity models from the
 * data layer. Each conversion copies the fields one by one into the target and hands every nested
 * object to the matching toData overload. One call on a top-level order therefore converts the
 * whole tree beneath it. Nullable nested objects and lists stay null rather than becoming empty,
 * and the cache and entity paths mirror each other, so a field added to one must be added to the
 * other too.
 */
package com.dorritor.ja.catalogue.screen.order.businessmodel

import com.quamenix.data.order.entity.OrderStatusCategoryLabel
import com.quamenix.data.order.entity.OrderStatusDelivery
import com.quamenix.data.order.entity.OrderStatusOrder
import com.quamenix.data.order.entity.OrderStatusPay
import com.quamenix.data.order.entity.OrderStatusPayment
import com.quamenix.data.order.entity.OrderStatusPaymentPrice
import com.quamenix.data.order.entity.OrderStatusPreOrderDeliveryTime
import com.quamenix.data.order.entity.OrderStatusStore
import com.quamenix.data.order.entity.OrderStatusSubtitutions
import com.quamenix.data.storebasket.entity.CurrencyEntity
import com.quamenix.data.storebasket.entity.PriceEntity

import app.order2.CurrencyEntityCache
import app.order2.OrderStatusCategoryLabelCache
import app.order2.OrderStatusDeliveryCache
import app.order2.OrderStatusPayCache
import app.order2.OrderStatusPaymentCache
import app.order2.OrderStatusPaymentPriceCache
import orderstatus.OrderStatusPreOrderDeliveryTimeCache
import orderstatus.OrderStatusStoreCache
import orderstatus.OrderStatusSubtitutionsCache
import app.order2.PreviousOrderStatusCache
import app.order2.PriceEntityCache

/**
 * Returns true when the receiver is a prefix of others, with elements compared through equals. For
 * example, [A, B] against [A, B, C] gives true, [A, B] against [A, C] gives false at index 1, and
 * [A, B, C] against [A, B] gives false because the receiver is longer. An empty receiver matches
 * any list, including an empty one.
 */
fun List<NormalizedOrderStatusData>.isAllSameInFrontOf(others: List<NormalizedOrderStatusData>) : Boolean {
    // This size check must come before the loop: without it, others[i] would throw when the
    // receiver is longer than others.
    if (this.size <= others.size) {
        // Only the receiver's positions are visited, so any extra trailing elements of others are
        // ignored.
        for (i in indices) {
            if (this[i] != others[i]) {
                return false
            }
        }
        // This is reached once every position has matched, and also right away when the receiver
        // is empty.
        return true
    }
    // A receiver with more elements than others can never be a prefix of it.
    return false
}

/**
 * Rebuilds an order from its cached copy, which gives the same result type that
 * OrderStatusOrder.toData produces from the entity. totalAmount is converted unconditionally, but
 * payAtStore, delivery and the payment list pass through as null when absent. Payment entries are
 * mapped one by one, keeping their order.
 */
fun PreviousOrderStatusCache.toData() : NormalizedOrderStatusData {
    return NormalizedOrderStatusData(
        status = this.status,
        subStatus = this.subStatus,
        statusWording = this.statusWording,
        returnableOrderFlag = this.returnableOrderFlag,
        returnDueDate = this.returnDueDate,
        no = this.no,
        eReceiptId = this.eReceiptId,
        htmlExistenceFlag = this.htmlExistenceFlag,
        returnExistenceFlag = this.returnExistenceFlag,
        integratedOrderNo = this.integratedOrderNo,
        splitType = this.splitType,
        splitOrders = this.splitOrders,
        cancelable = this.cancelable,
        createdDateTime = this.createdDateTime,
        image = this.image,
        active = this.active,
        totalItems = this.totalItems,
        totalAmount = this.totalAmount.toData(),
        isProvisionalOrder = this.isProvisionalOrder,
        payAtStore = this.payAtStore?.toData(),
        payment = this.payment?.map { it.toData() },
        preOrderType = this.preOrderType,
        delivery = this.delivery?.toData(),
        showDeliveryStatusBar = this.showDeliveryStatusBar
    )
}

/**
 * Maps a cached store. The id and name fields are renamed to storeId and storeName, and every
 * other field is copied under its own name. A null categoryLabel list stays null, while a non-null
 * one is converted element by element.
 */
fun OrderStatusStoreCache.toData() : OrderStatusStoreData {
    return OrderStatusStoreData(
        storeId = this.id,
        storeName = this.name,
        g1ImsStoreId4 = this.g1ImsStoreId4,
        g1ImsStoreId6 = this.g1ImsStoreId6,
        g1ImsStoreId13 = this.g1ImsStoreId13,
        typeCode = this.typeCode,
        url = this.url,
        deliveryFlg = this.deliveryFlg,
        clickAndCollectFlg = this.clickAndCollectFlg,
        announcement = this.announcement,
        categoryLabel = this.categoryLabel?.map { it.toData() },
        kidsFlag = this.kidsFlag,
        babyFlag = this.babyFlag,
        inventoryFlg = this.inventoryFlg,
        maternityFlg = this.maternityFlg,
        openDate = this.openDate,
        parkingFlg = this.parkingFlg,
        womenFlg = this.womenFlg,
        menFlg = this.menFlg,
        paymentMethods = this.paymentMethods,
        businessStatus = this.businessStatus,
        orderAndPickFlag = this.orderAndPickFlag,
        lat = this.lat,
        lon = this.lon,
        distance = this.distance,
        countryNameShort = this.countryNameShort,
        postcode = this.postcode,
        area0Code = this.area0Code,
        area0Name = this.area0Name,
        area1Code = this.area1Code,
        area1Name = this.area1Name,
        municipality = this.municipality,
        number = this.number,
        building = this.building,
        phone = this.phone,
        pickupLocation = this.pickupLocation,
        wdOpenAt = this.wdOpenAt,
        wdCloseAt = this.wdCloseAt,
        weOpenAt = this.weOpenAt,
        weCloseAt = this.weCloseAt,
        openHours = this.openHours,
        holiday = this.holiday,
        monOpenAt = this.monOpenAt,
        monCloseAt = this.monCloseAt,
        tueOpenAt = this.tueOpenAt,
        tueCloseAt = this.tueCloseAt,
        wedOpenAt = this.wedOpenAt,
        wedCloseAt = this.wedCloseAt,
        thuOpenAt = this.thuOpenAt,
        thuCloseAt = this.thuCloseAt,
        friOpenAt = this.friOpenAt,
        friCloseAt = this.friCloseAt,
        satOpenAt = this.satOpenAt,
        satCloseAt = this.satCloseAt,
        sunOpenAt = this.sunOpenAt,
        sunCloseAt = this.sunCloseAt,
        holOpenAt = this.holOpenAt,
        holCloseAt = this.holCloseAt,
        businessStatusShortComment = this.businessStatusShortComment,
        irregularOpenTimeShortComment = this.irregularOpenTimeShortComment,
        todayOpenTimeRangeStart = this.todayOpenTimeRangeStart,
        todayOpenTimeRangeEnd = this.todayOpenTimeRangeEnd
    )
}

/**
 * Converts the cached pay-at-store block. The nested store goes through the store mapping only
 * when present, and deadline is copied unchanged.
 */
fun OrderStatusPayCache.toData() : OrderStatusPayData {
    return OrderStatusPayData(
        store = this.store?.toData(),
        deadline = this.deadline
    )
}

/**
 * Carries only the label name across.
 */
fun OrderStatusCategoryLabelCache.toData() : OrderStatusCategoryLabelData {
    return OrderStatusCategoryLabelData(
        name = this.name
    )
}

/**
 * Converts a cached price. The currency is always converted into its own nested data object rather
 * than flattened, and value is copied as is.
 */
fun PriceEntityCache.toData() : PriceEntityData {
    return PriceEntityData(
        currency = this.currency.toData(),
        value = this.value
    )
}

/**
 * Copies the currency code and symbol without checking or formatting them.
 */
fun CurrencyEntityCache.toData() : CurrencyEntityData {
    return CurrencyEntityData(
        code = this.code,
        symbol = this.symbol
    )
}

/**
 * Converts one cached payment entry. authorizationPrice becomes an OrderStatusPaymentPriceData
 * only when present. That type holds the currency as a plain code field, unlike PriceEntityData
 * with its nested currency object.
 */
fun OrderStatusPaymentCache.toData() : OrderStatusPaymentData {
    return OrderStatusPaymentData(
        type = this.type,
        authorizationPrice = this.authorizationPrice?.toData(),
        paidFlag = this.paidFlag,
        receiptFlag = this.receiptFlag,
        expiryDatetime = this.expiryDatetime
    )
}

/**
 * The flat price form, in which the currency code and value are both copied directly.
 */
fun OrderStatusPaymentPriceCache.toData() : OrderStatusPaymentPriceData {
    return OrderStatusPaymentPriceData(
        currencyCode = this.currencyCode,
        value = this.value
    )
}

/**
 * Converts the cached pre-order delivery wording. fromDate and format are copied, and the
 * substitutions block is converted only when present.
 */
fun OrderStatusPreOrderDeliveryTimeCache.toData() : OrderStatusPreOrderDeliveryTimeData {
    return OrderStatusPreOrderDeliveryTimeData(
        fromDate = this.fromDate,
        format = this.format,
        substitutions = this.substitutions?.toData()
    )
}

/**
 * Copies month, mini and max with the same spelling on both sides, so renaming one side means
 * changing these assignments.
 */
fun OrderStatusSubtitutionsCache.toData() : OrderStatusSubtitutionsData {
    return OrderStatusSubtitutionsData(
        month = this.month,
        mini = this.mini,
        max = this.max
    )
}

/**
 * Converts cached delivery details. preOrderDeliveryTimeWording is the only nested object here and
 * stays null when absent. trackingUrl and trackingUrls are copied independently, so neither is
 * derived from the other.
 */
fun OrderStatusDeliveryCache.toData() : OrderStatusDeliveryData {
    return OrderStatusDeliveryData(
        deliveryDateFrom = this.deliveryDateFrom,
        deliveryDateTo = this.deliveryDateTo,
        userSelected = this.userSelected,
        preOrderDeliveryTimeWording = this.preOrderDeliveryTimeWording?.toData(),
        methodType = this.methodType,
        optionType = this.optionType,
        location = this.location,
        unattendedDeliveryType = this.unattendedDeliveryType,
        deliveryStoreName = this.deliveryStoreName,
        storeName = this.storeName,
        shippingCarrier = this.shippingCarrier,
        shippingCarrierWording = this.shippingCarrierWording,
        voucherNo = this.voucherNo,
        trackingUrl = this.trackingUrl,
        trackingUrls = this.trackingUrls,
        storeArrivalDate = this.storeArrivalDate,
        shipmentDate = this.shipmentDate
    )
}

/**
 * The entity-side twin of the cached pay conversion. The nested store resolves to
 * OrderStatusStore.toData rather than the cache overload because of its static type.
 */
fun OrderStatusPay.toData() : OrderStatusPayData {
    return OrderStatusPayData(
        store = this.store?.toData(),
        deadline = this.deadline
    )
}

/**
 * Maps a store entity the same way as the cached store mapping, with id and name renamed to
 * storeId and storeName. Keep the two field lists in step so that both sources fill the same
 * properties.
 */
fun OrderStatusStore.toData() : OrderStatusStoreData {
    return OrderStatusStoreData(
        storeId = this.id,
        storeName = this.name,
        g1ImsStoreId4 = this.g1ImsStoreId4,
        g1ImsStoreId6 = this.g1ImsStoreId6,
        g1ImsStoreId13 = this.g1ImsStoreId13,
        typeCode = this.typeCode,
        url = this.url,
        deliveryFlg = this.deliveryFlg,
        clickAndCollectFlg = this.clickAndCollectFlg,
        announcement = this.announcement,
        categoryLabel = this.categoryLabel?.map { it.toData() },
        kidsFlag = this.kidsFlag,
        babyFlag = this.babyFlag,
        inventoryFlg = this.inventoryFlg,
        maternityFlg = this.maternityFlg,
        openDate = this.openDate,
        parkingFlg = this.parkingFlg,
        womenFlg = this.womenFlg,
        menFlg = this.menFlg,
        paymentMethods = this.paymentMethods,
        businessStatus = this.businessStatus,
        orderAndPickFlag = this.orderAndPickFlag,
        lat = this.lat,
        lon = this.lon,
        distance = this.distance,
        countryNameShort = this.countryNameShort,
        postcode = this.postcode,
        area0Code = this.area0Code,
        area0Name = this.area0Name,
        area1Code = this.area1Code,
        area1Name = this.area1Name,
        municipality = this.municipality,
        number = this.number,
        building = this.building,
        phone = this.phone,
        pickupLocation = this.pickupLocation,
        wdOpenAt = this.wdOpenAt,
        wdCloseAt = this.wdCloseAt,
        weOpenAt = this.weOpenAt,
        weCloseAt = this.weCloseAt,
        openHours = this.openHours,
        holiday = this.holiday,
        monOpenAt = this.monOpenAt,
        monCloseAt = this.monCloseAt,
        tueOpenAt = this.tueOpenAt,
        tueCloseAt = this.tueCloseAt,
        wedOpenAt = this.wedOpenAt,
        wedCloseAt = this.wedCloseAt,
        thuOpenAt = this.thuOpenAt,
        thuCloseAt = this.thuCloseAt,
        friOpenAt = this.friOpenAt,
        friCloseAt = this.friCloseAt,
        satOpenAt = this.satOpenAt,
        satCloseAt = this.satCloseAt,
        sunOpenAt = this.sunOpenAt,
        sunCloseAt = this.sunCloseAt,
        holOpenAt = this.holOpenAt,
        holCloseAt = this.holCloseAt,
        businessStatusShortComment = this.businessStatusShortComment,
        irregularOpenTimeShortComment = this.irregularOpenTimeShortComment,
        todayOpenTimeRangeStart = this.todayOpenTimeRangeStart,
        todayOpenTimeRangeEnd = this.todayOpenTimeRangeEnd
    )
}

/**
 * The entity-side label conversion, which copies only the name.
 */
fun OrderStatusCategoryLabel.toData() : OrderStatusCategoryLabelData {
    return OrderStatusCategoryLabelData(
        name = this.name
    )
}

/**
 * Converts a price entity. The currency goes through CurrencyEntity.toData, so both price sources
 * end in the same nested currency shape.
 */
fun PriceEntity.toData() : PriceEntityData {
    return PriceEntityData(
        currency = this.currency.toData(),
        value = this.value
    )
}

/**
 * Copies the entity currency's code and symbol as they are.
 */
fun CurrencyEntity.toData() : CurrencyEntityData {
    return CurrencyEntityData(
        code = this.code,
        symbol = this.symbol
    )
}

/**
 * Converts one payment entity. The optional authorizationPrice is mapped to the flat price form,
 * and the paid and receipt flags and the expiry are copied unchanged.
 */
fun OrderStatusPayment.toData() : OrderStatusPaymentData {
    return OrderStatusPaymentData(
        type = this.type,
        authorizationPrice = this.authorizationPrice?.toData(),
        paidFlag = this.paidFlag,
        receiptFlag = this.receiptFlag,
        expiryDatetime = this.expiryDatetime
    )
}

/**
 * Copies the entity payment price's currency code and value.
 */
fun OrderStatusPaymentPrice.toData() : OrderStatusPaymentPriceData {
    return OrderStatusPaymentPriceData(
        currencyCode = this.currencyCode,
        value = this.value
    )
}

/**
 * The entity-side conversion of the pre-order delivery wording, which converts the nested
 * substitutions only when present.
 */
fun OrderStatusPreOrderDeliveryTime.toData() : OrderStatusPreOrderDeliveryTimeData {
    return OrderStatusPreOrderDeliveryTimeData(
        fromDate = this.fromDate,
        format = this.format,
        substitutions = this.substitutions?.toData()
    )
}

/**
 * The entity-side substitutions copy, which keeps the same field spelling as the cache variant.
 */
fun OrderStatusSubtitutions.toData() : OrderStatusSubtitutionsData {
    return OrderStatusSubtitutionsData(
        month = this.month,
        mini = this.mini,
        max = this.max
    )
}

/**
 * Converts a delivery entity field for field. It matches the cached delivery conversion so that
 * either source yields an equal OrderStatusDeliveryData for equal input.
 */
fun OrderStatusDelivery.toData() : OrderStatusDeliveryData {
    return OrderStatusDeliveryData(
        deliveryDateFrom = this.deliveryDateFrom,
        deliveryDateTo = this.deliveryDateTo,
        userSelected = this.userSelected,
        preOrderDeliveryTimeWording = this.preOrderDeliveryTimeWording?.toData(),
        methodType = this.methodType,
        optionType = this.optionType,
        location = this.location,
        unattendedDeliveryType = this.unattendedDeliveryType,
        deliveryStoreName = this.deliveryStoreName,
        storeName = this.storeName,
        shippingCarrier = this.shippingCarrier,
        shippingCarrierWording = this.shippingCarrierWording,
        voucherNo = this.voucherNo,
        trackingUrl = this.trackingUrl,
        trackingUrls = this.trackingUrls,
        storeArrivalDate = this.storeArrivalDate,
        shipmentDate = this.shipmentDate
    )
}

/**
 * Converts an order entity into the display-side order, walking the same nested conversions as the
 * cached-order path. Results from this function and from PreviousOrderStatusCache.toData are what
 * isAllSameInFrontOf compares, so both mappings must fill every property the same way.
 */
fun OrderStatusOrder.toData() : NormalizedOrderStatusData {
    return NormalizedOrderStatusData(
        status = this.status,
        subStatus = this.subStatus,
        statusWording = this.statusWording,
        returnableOrderFlag = this.returnableOrderFlag,
        returnDueDate = this.returnDueDate,
        no = this.no,
        eReceiptId = this.eReceiptId,
        htmlExistenceFlag = this.htmlExistenceFlag,
        returnExistenceFlag = this.returnExistenceFlag,
        integratedOrderNo = this.integratedOrderNo,
        splitType = this.splitType,
        splitOrders = this.splitOrders,
        cancelable = this.cancelable,
        createdDateTime = this.createdDateTime,
        image = this.image,
        active = this.active,
        totalItems = this.totalItems,
        totalAmount = this.totalAmount.toData(),
        isProvisionalOrder = this.isProvisionalOrder,
        payAtStore = this.payAtStore?.toData(),
        payment = this.payment?.map { it.toData() },
        preOrderType = this.preOrderType,
        delivery = this.delivery?.toData(),
        showDeliveryStatusBar = this.showDeliveryStatusBar
    )
}
