/*
 * Lists product tags, pairing each constant with a string value.
 */
package app.entitymap

/**
 * The strings keep their own casing, such as "newSKU", "multibuy" and "appmemberLimited".
 */
enum class ProductTag(val value: String) {
  EXTRA_LARGE_STORE_ONLY("extraLargeStoreOnly"),
  LARGE_STORE_ONLY("largeStoreOnly"),
  LIMITED_STORE("limitedStore"),
  NEW_PRICE("newPrice"),
  PRE_SALES("preSales"),
  SALES_START("salesStart"),
  NEW_SKU("newSKU"),
  ONLINE_ONLY("onlineOnly"),
  ONLINE_LIMITED("onlineLimited"),
  LIMITED_OFFER("limitedOffer"),
  MULTI_BUY("multibuy"),
  DISCOUNT("discount"),
  COMING_SOON("comingSoon"),
  MEMBER_ONLY("membersOnly"),
  DAILY_LIMITED("dailyLimited"),
  SPECIAL_PRICE("specialPrice"),
  APP_MEMBER_LIMITED("appmemberLimited")
}
