/*
 * Holds one analytics event read from JSON, with page and checkout fields at the top level and the
 * chain ecommerce, then purchase, then actionField and products nested below. Every field is
 * private, and nothing in these classes assigns one, so values come only from the JSON binding and
 * are read through a few getters. AppsFlyerTracker.trackEcommerce reads the currency, revenue,
 * order id and first product through those getters. equals, hashCode and toString are hand-written
 * over the same seventeen top-level fields.
 */
package analytics

import java.io.Serializable
import json.JsonName

/**
 * Serializable payload whose fields are bound to JSON keys through @JsonName (Gson's @SerializedName); every field is nullable,
 * so any key missing from the input stays null.
 */
class AnalyticsWebData : Serializable {

    /**
     * Carries the purchase and its currency code. It overrides neither equals, hashCode nor
     * toString.
     */
    class Ecommerce {

        @JsonName("purchase")
        private var purchase: Purchase? = null

        @JsonName("currencyCode")
        private var currencyCode: String? = null

        fun getCurrencyCode() = currencyCode
        fun getPurchase() = purchase
    }

    /**
     * products may be null or empty. trackEcommerce handles both cases with a safe call and
     * firstOrNull.
     */
    class Purchase {

        @JsonName("actionField")
        private var actionField: ActionField? = null

        @JsonName("products")
        private var products: Array<Product>? = null

        fun getActionField() = actionField
        fun getProducts() = products
    }

    /**
     * Money values such as revenue, tax, shipping and discount arrive as strings, not numbers. The
     * JSON key "disCount", spelled with that capital, fills discount, and the key "id" fills
     * orderId. Only coupon, orderId and revenue have getters.
     */
    class ActionField {

        @JsonName("disCount")
        private var discount: String? = null

        @JsonName("id")
        private var orderId: String? = null

        @JsonName("revenue")
        private var revenue: String? = null

        @JsonName("revenue_without_discount")
        private var revenueWithoutDiscount: String? = null

        @JsonName("revenue_without_tax")
        private var revenueWithoutTax: String? = null

        @JsonName("shipping")
        private var shipping: String? = null

        @JsonName("tax")
        private var tax: String? = null

        @JsonName("coupon")
        private var coupon: String? = null

        fun getCoupon() = coupon
        fun getOrderId() = orderId
        fun getRevenue() = revenue
    }

    /**
     * price and quantity are typed Float and Int, while every other value is a string. Getters
     * exist only for the price, id, name and quantity that AppsFlyerTracker sends.
     */
    class Product {

        @JsonName("id")
        private var productId: String? = null

        @JsonName("name")
        private var productName: String? = null

        @JsonName("dimension1")
        private var dimension1: String? = null

        @JsonName("dimension2")
        private var dimension2: String? = null

        @JsonName("dimension3")
        private var dimension3: String? = null

        @JsonName("metric1")
        private var metric1: String? = null

        @JsonName("metric2")
        private var metric2: String? = null

        @JsonName("metric3")
        private var metric3: String? = null

        @JsonName("quantity")
        private var quantity: Int? = null

        @JsonName("price")
        private var price: Float? = null

        @JsonName("category")
        private var category: String? = null

        fun getPrice() = price
        fun getProductId() = productId
        fun getProductName() = productName
        fun getQuantity() = quantity
    }

    /**
     * Bound to the JSON key "event". trackEcommerce does not read it and always logs a purchase.
     */
    @JsonName("event")
    private var eventType: String? = null

    @JsonName("pageType")
    private var pageType: String? = null

    @JsonName("pageTitle")
    private var pageTitle: String? = null

    @JsonName("pageUrlPath")
    private var pageUrlPath: String? = null

    @JsonName("ecommerce")
    private var ecommerce: Ecommerce? = null

    /**
     * Bound to the key "useId" exactly as spelled.
     */
    @JsonName("useId")
    private var useId: String? = null

    @JsonName("billingZipCode")
    private var billingZipCode: String? = null

    @JsonName("paymentMethod")
    private var paymentMethod: String? = null

    @JsonName("paymentType")
    private var paymentType: String? = null

    @JsonName("shippingMethod")
    private var shippingMethod: String? = null

    @JsonName("shippingSpeed")
    private var shippingSpeed: String? = null

    @JsonName("shippingZipCode")
    private var shippingZipCode: String? = null

    @JsonName("visitorLoginState")
    private var visitorLoginState: String? = null

    @JsonName("previousPageExists")
    private var previousPageExists: String? = null

    @JsonName("eventAction")
    private var eventAction: String? = null

    @JsonName("eventCategory")
    private var eventCategory: String? = null

    @JsonName("eventLabel")
    private var eventLabel: String? = null

    fun getEcommerce() = ecommerce
    fun getEventType() = eventType
    fun getPageUrlPath() = pageUrlPath
    fun getPaymentMethod() = paymentMethod
    fun validateOneClickPay() {
        eventAction == "1click_uniqlopay"
    }

    /**
     * Compares the seventeen top-level fields in declaration order and returns false at the first
     * one that differs.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AnalyticsWebData) return false

        if (eventType != other.eventType) return false
        if (pageType != other.pageType) return false
        if (pageTitle != other.pageTitle) return false
        if (pageUrlPath != other.pageUrlPath) return false
        // Ecommerce has no equals or hashCode of its own, so here and in hashCode it is compared
        // and hashed by reference. Two separately parsed payloads with the same ecommerce content
        // are therefore unequal unless both ecommerce values are null.
        if (ecommerce != other.ecommerce) return false
        if (useId != other.useId) return false
        if (billingZipCode != other.billingZipCode) return false
        if (paymentMethod != other.paymentMethod) return false
        if (paymentType != other.paymentType) return false
        if (shippingMethod != other.shippingMethod) return false
        if (shippingSpeed != other.shippingSpeed) return false
        if (shippingZipCode != other.shippingZipCode) return false
        if (visitorLoginState != other.visitorLoginState) return false
        if (previousPageExists != other.previousPageExists) return false
        if (eventAction != other.eventAction) return false
        if (eventCategory != other.eventCategory) return false
        if (eventLabel != other.eventLabel) return false

        return true
    }

    /**
     * Folds the same fields as equals with the multiply-by-31 scheme, counting null as 0, so equal
     * objects get equal hashes, and Int overflow wraps silently. Example: with only eventCategory
     * set, the result is 31 × eventCategory.hashCode(), because the final eventLabel step
     * multiplies by 31 and adds 0. With every field null, the result is 0.
     */
    override fun hashCode(): Int {
        var result = eventType?.hashCode() ?: 0
        result = 31 * result + (pageType?.hashCode() ?: 0)
        result = 31 * result + (pageTitle?.hashCode() ?: 0)
        result = 31 * result + (pageUrlPath?.hashCode() ?: 0)
        result = 31 * result + (ecommerce?.hashCode() ?: 0)
        result = 31 * result + (useId?.hashCode() ?: 0)
        result = 31 * result + (billingZipCode?.hashCode() ?: 0)
        result = 31 * result + (paymentMethod?.hashCode() ?: 0)
        result = 31 * result + (paymentType?.hashCode() ?: 0)
        result = 31 * result + (shippingMethod?.hashCode() ?: 0)
        result = 31 * result + (shippingSpeed?.hashCode() ?: 0)
        result = 31 * result + (shippingZipCode?.hashCode() ?: 0)
        result = 31 * result + (visitorLoginState?.hashCode() ?: 0)
        result = 31 * result + (previousPageExists?.hashCode() ?: 0)
        result = 31 * result + (eventAction?.hashCode() ?: 0)
        result = 31 * result + (eventCategory?.hashCode() ?: 0)
        result = 31 * result + (eventLabel?.hashCode() ?: 0)
        return result
    }

    /**
     * ecommerce is printed through the default Object toString, which gives its class name and
     * hash rather than its contents.
     */
    override fun toString(): String {
        return "AnalyticsWebData(event=$eventType, pageType=$pageType, pageTitle=$pageTitle, pageUrlPath=$pageUrlPath, ecommerce=$ecommerce, useId=$useId, billingZipCode=$billingZipCode, paymentMethod=$paymentMethod, paymentType=$paymentType, shippingMethod=$shippingMethod, shippingSpeed=$shippingSpeed, shippingZipCode=$shippingZipCode, visitorLoginState=$visitorLoginState, previousPageExists=$previousPageExists, eventAction=$eventAction, eventCategory=$eventCategory, eventLabel=$eventLabel)"
    }

}
