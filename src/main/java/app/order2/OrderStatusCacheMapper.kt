/*
 * Turns an OrderStatusResult into an OrderStatusCache by rebuilding every order as a
 * PreviousOrderStatusCache. Plain fields are copied under the same names, and nested parts are
 * converted into their own cache types. Control runs top-down in one expression. The orders list
 * is mapped, and inside each order the total amount is built first, then the pay-at-store block
 * with its store and category labels, then the payment list, then the delivery block with its
 * wording and substitutions. The function reads only its receiver and builds new objects. It keeps
 * no state between calls.
 */
package app.order2

import orderstatus.OrderStatusPreOrderDeliveryTimeCache
import orderstatus.OrderStatusStoreCache
import orderstatus.OrderStatusSubtitutionsCache

import com.quamenix.data.order.entity.OrderStatusOrder
import com.quamenix.data.order.entity.OrderStatusResult
import com.quamenix.data.order.entity.local.OrderStatusCache

/**
 * Nullable nested parts go through ?.let or ?.map, so a null source part stays null in the cache
 * rather than becoming an empty object. totalAmount and its currency are read directly, and each
 * order always gets a PriceEntityCache holding a CurrencyEntityCache. For example, suppose an
 * order has a null payAtStore, a null payment and a non-null delivery. It yields a
 * PreviousOrderStatusCache whose payAtStore and payment are null and whose delivery is a filled
 * OrderStatusDeliveryCache.
 */
fun OrderStatusResult.toCache(): OrderStatusCache {
    // The first argument is the fixed value 1L, so every cache built here gets that same value
    // whatever the result holds. Orders are mapped in order, one PreviousOrderStatusCache per
    // order, so positions match the source. An empty orders list gives an empty list. Fields such
    // as splitOrders, voucherNo and trackingUrls are passed without conversion. A field added to
    // OrderStatusOrder does not reach the cache unless it is also added to this call.
    return OrderStatusCache(
        1L,
        this.orders.map { order: OrderStatusOrder ->
            PreviousOrderStatusCache(
                status = order.status,
                subStatus = order.subStatus,
                statusWording = order.statusWording,
                returnableOrderFlag = order.returnableOrderFlag,
                returnDueDate = order.returnDueDate,
                no = order.no,
                eReceiptId = order.eReceiptId,
                htmlExistenceFlag = order.htmlExistenceFlag,
                returnExistenceFlag = order.returnExistenceFlag,
                integratedOrderNo = order.integratedOrderNo,
                splitType = order.splitType,
                splitOrders = order.splitOrders,
                cancelable = order.cancelable,
                createdDateTime = order.createdDateTime,
                image = order.image,
                active = order.active,
                totalItems = order.totalItems,
                totalAmount = PriceEntityCache(
                    value = order.totalAmount.value,
                    currency = CurrencyEntityCache(
                        code = order.totalAmount.currency.code,
                        symbol = order.totalAmount.currency.symbol
                    )
                ),
                isProvisionalOrder = order.isProvisionalOrder,
                payAtStore = order.payAtStore?.let {
                    // A null store stays null and the deadline is copied as is, so a payAtStore
                    // with no store still yields an OrderStatusPayCache holding only its deadline.
                    // The lambda parameter storeCache holds the source store, and its fields are
                    // copied one by one. Only categoryLabel is converted: each label becomes an
                    // OrderStatusCategoryLabelCache with just its name, and a null list stays
                    // null. Below, the payment list is mapped entry by entry. Two source payments
                    // give two OrderStatusPaymentCache items, and one lacking authorizationPrice
                    // keeps it null.
                    OrderStatusPayCache(
                        store = it.store?.let { storeCache ->
                            OrderStatusStoreCache(
                                id = storeCache.id,
                                name = storeCache.name,
                                g1ImsStoreId4 = storeCache.g1ImsStoreId4,
                                g1ImsStoreId6 = storeCache.g1ImsStoreId6,
                                g1ImsStoreId13 = storeCache.g1ImsStoreId13,
                                typeCode = storeCache.typeCode,
                                url = storeCache.url,
                                deliveryFlg = storeCache.deliveryFlg,
                                clickAndCollectFlg = storeCache.clickAndCollectFlg,
                                announcement = storeCache.announcement,
                                categoryLabel = storeCache.categoryLabel?.map { label ->
                                    OrderStatusCategoryLabelCache(
                                        name = label.name
                                    )
                                },
                                kidsFlag = storeCache.kidsFlag,
                                babyFlag = storeCache.babyFlag,
                                inventoryFlg = storeCache.inventoryFlg,
                                maternityFlg = storeCache.maternityFlg,
                                openDate = storeCache.openDate,
                                parkingFlg = storeCache.parkingFlg,
                                womenFlg = storeCache.womenFlg,
                                menFlg = storeCache.menFlg,
                                paymentMethods = storeCache.paymentMethods,
                                businessStatus = storeCache.businessStatus,
                                orderAndPickFlag = storeCache.orderAndPickFlag,
                                lat = storeCache.lat,
                                lon = storeCache.lon,
                                distance = storeCache.distance,
                                countryNameShort = storeCache.countryNameShort,
                                postcode = storeCache.postcode,
                                area0Code = storeCache.area0Code,
                                area0Name = storeCache.area0Name,
                                area1Code = storeCache.area1Code,
                                area1Name = storeCache.area1Name,
                                municipality = storeCache.municipality,
                                number = storeCache.number,
                                building = storeCache.building,
                                phone = storeCache.phone,
                                pickupLocation = storeCache.pickupLocation,
                                wdOpenAt = storeCache.wdOpenAt,
                                wdCloseAt = storeCache.wdCloseAt,
                                weOpenAt = storeCache.weOpenAt,
                                weCloseAt = storeCache.weCloseAt,
                                openHours = storeCache.openHours,
                                holiday = storeCache.holiday,
                                monOpenAt = storeCache.monOpenAt,
                                monCloseAt = storeCache.monCloseAt,
                                tueOpenAt = storeCache.tueOpenAt,
                                tueCloseAt = storeCache.tueCloseAt,
                                wedOpenAt = storeCache.wedOpenAt,
                                wedCloseAt = storeCache.wedCloseAt,
                                thuOpenAt = storeCache.thuOpenAt,
                                thuCloseAt = storeCache.thuCloseAt,
                                friOpenAt = storeCache.friOpenAt,
                                friCloseAt = storeCache.friCloseAt,
                                satOpenAt = storeCache.satOpenAt,
                                satCloseAt = storeCache.satCloseAt,
                                sunOpenAt = storeCache.sunOpenAt,
                                sunCloseAt = storeCache.sunCloseAt,
                                holOpenAt = storeCache.holOpenAt,
                                holCloseAt = storeCache.holCloseAt,
                                businessStatusShortComment = storeCache.businessStatusShortComment,
                                irregularOpenTimeShortComment = storeCache.irregularOpenTimeShortComment,
                                todayOpenTimeRangeStart = storeCache.todayOpenTimeRangeStart,
                                todayOpenTimeRangeEnd = storeCache.todayOpenTimeRangeEnd
                            )
                        },
                        deadline = it.deadline
                    )
                },
                payment = order.payment?.map { payment ->
                    OrderStatusPaymentCache(
                        type = payment.type,
                        authorizationPrice = payment.authorizationPrice?.let { price ->
                            OrderStatusPaymentPriceCache(
                                currencyCode = price.currencyCode,
                                value = price.value
                            )
                        },
                        paidFlag = payment.paidFlag,
                        receiptFlag = payment.receiptFlag,
                        expiryDatetime = payment.expiryDatetime
                    )
                },
                preOrderType = order.preOrderType,
                delivery = order.delivery?.let { delivery ->
                    OrderStatusDeliveryCache(
                        deliveryDateFrom = delivery.deliveryDateFrom,
                        deliveryDateTo = delivery.deliveryDateTo,
                        userSelected = delivery.userSelected,
                        preOrderDeliveryTimeWording = delivery.preOrderDeliveryTimeWording?.let { wording ->
                            OrderStatusPreOrderDeliveryTimeCache(
                                fromDate = wording.fromDate,
                                format = wording.format,
                                substitutions = wording.substitutions?.let { sub ->
                                    OrderStatusSubtitutionsCache(
                                        month = sub.month,
                                        mini = sub.mini,
                                        max = sub.max
                                    )
                                }
                            )
                        },
                        methodType = delivery.methodType,
                        optionType = delivery.optionType,
                        location = delivery.location,
                        unattendedDeliveryType = delivery.unattendedDeliveryType,
                        deliveryStoreName = delivery.deliveryStoreName,
                        storeName = delivery.storeName,
                        shippingCarrier = delivery.shippingCarrier,
                        shippingCarrierWording = delivery.shippingCarrierWording,
                        voucherNo = delivery.voucherNo,
                        trackingUrl = delivery.trackingUrl,
                        trackingUrls = delivery.trackingUrls,
                        storeArrivalDate = delivery.storeArrivalDate,
                        shipmentDate = delivery.shipmentDate
                    )
                },
                showDeliveryStatusBar = order.showDeliveryStatusBar
            )
        }
    )
}
