package analytics

import java.io.Serializable
import ng.b_2

/**
 * Serializable payload whose fields are bound to JSON keys through b_2; every field is nullable,
 * so any key missing from the input stays null.
 */
class AnalyticsWebData : Serializable {

    class Ecommerce {

        /**
         * Ecommerce does not override equals or hashCode, so the parent's equals and hashCode
         * compare and hash it by identity.
         */
        @b_2("purchase")
        private var purchase: Purchase? = null

        @b_2("currencyCode")
        private var currencyCode: String? = null

        fun getCurrencyCode() = currencyCode
        fun getPurchase() = purchase
    }

    class Purchase {

        @b_2("actionField")
        private var actionField: ActionField? = null

        @b_2("products")
        private var products: Array<Product>? = null

        fun getActionField() = actionField
        fun getProducts() = products
    }

    class ActionField {

        /**
         * The JSON key is spelled "disCount"; input using "discount" would leave this field null.
         */
        @b_2("disCount")
        private var discount: String? = null

        /**
         * Bound to the key "id" but exposed as getOrderId; it is forwarded as the order id of a
         * purchase event.
         */
        @b_2("id")
        private var orderId: String? = null

        @b_2("revenue")
        private var revenue: String? = null

        @b_2("revenue_without_discount")
        private var revenueWithoutDiscount: String? = null

        @b_2("revenue_without_tax")
        private var revenueWithoutTax: String? = null

        @b_2("shipping")
        private var shipping: String? = null

        @b_2("tax")
        private var tax: String? = null

        @b_2("coupon")
        private var coupon: String? = null

        fun getCoupon() = coupon
        fun getOrderId() = orderId
        fun getRevenue() = revenue
    }

    class Product {

        @b_2("id")
        private var productId: String? = null

        @b_2("name")
        private var productName: String? = null

        @b_2("dimension1")
        private var dimension1: String? = null

        @b_2("dimension2")
        private var dimension2: String? = null

        @b_2("dimension3")
        private var dimension3: String? = null

        @b_2("metric1")
        private var metric1: String? = null

        @b_2("metric2")
        private var metric2: String? = null

        @b_2("metric3")
        private var metric3: String? = null

        /**
         * Quantity and price are typed numbers rather than strings, so they reach the tracker as
         * Int and Float values.
         */
        @b_2("quantity")
        private var quantity: Int? = null

        @b_2("price")
        private var price: Float? = null

        @b_2("category")
        private var category: String? = null

        fun getPrice() = price
        fun getProductId() = productId
        fun getProductName() = productName
        fun getQuantity() = quantity
    }

    @b_2("event")
    private var eventType: String? = null

    @b_2("pageType")
    private var pageType: String? = null

    @b_2("pageTitle")
    private var pageTitle: String? = null

    @b_2("pageUrlPath")
    private var pageUrlPath: String? = null

    @b_2("ecommerce")
    private var ecommerce: Ecommerce? = null

    /**
     * The JSON key is "useId" as written; renaming it changes which input key is read.
     */
    @b_2("useId")
    private var useId: String? = null

    @b_2("billingZipCode")
    private var billingZipCode: String? = null

    @b_2("paymentMethod")
    private var paymentMethod: String? = null

    @b_2("paymentType")
    private var paymentType: String? = null

    @b_2("shippingMethod")
    private var shippingMethod: String? = null

    @b_2("shippingSpeed")
    private var shippingSpeed: String? = null

    @b_2("shippingZipCode")
    private var shippingZipCode: String? = null

    @b_2("visitorLoginState")
    private var visitorLoginState: String? = null

    @b_2("previousPageExists")
    private var previousPageExists: String? = null

    @b_2("eventAction")
    private var eventAction: String? = null

    @b_2("eventCategory")
    private var eventCategory: String? = null

    @b_2("eventLabel")
    private var eventLabel: String? = null

    fun getEcommerce() = ecommerce
    fun getEventType() = eventType
    fun getPageUrlPath() = pageUrlPath
    fun getPaymentMethod() = paymentMethod
    /**
     * The comparison result is discarded, so this always returns Unit and changes no state.
     */
    fun validateOneClickPay() {
        eventAction == "1click_uniqlopay"
    }

    /**
     * Compares all seventeen top-level fields; ecommerce is compared with its own equals, which is
     * reference equality.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AnalyticsWebData) return false

        if (eventType != other.eventType) return false
        if (pageType != other.pageType) return false
        if (pageTitle != other.pageTitle) return false
        if (pageUrlPath != other.pageUrlPath) return false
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
     * Hashes the same fields equals compares, keeping equal objects at equal hash codes; a field
     * added to one must be added to the other.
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
     * Includes zip codes and payment details, so anything that logs this string carries them too.
     */
    override fun toString(): String {
        return "AnalyticsWebData(event=$eventType, pageType=$pageType, pageTitle=$pageTitle, pageUrlPath=$pageUrlPath, ecommerce=$ecommerce, useId=$useId, billingZipCode=$billingZipCode, paymentMethod=$paymentMethod, paymentType=$paymentType, shippingMethod=$shippingMethod, shippingSpeed=$shippingSpeed, shippingZipCode=$shippingZipCode, visitorLoginState=$visitorLoginState, previousPageExists=$previousPageExists, eventAction=$eventAction, eventCategory=$eventCategory, eventLabel=$eventLabel)"
    }

}
