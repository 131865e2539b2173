package app.fulfillment

/**
 * Which fulfillment channels apply; STORE_EC covers both.
 */
enum class FulfillmentMode {

    /**
     * store fulfillment
     */
    STORE,

    /**
     * ec fulfillment
     */
    EC,

    /**
     * store & ec fulfillments
     */
    STORE_EC
}
