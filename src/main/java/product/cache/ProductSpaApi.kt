package product.cache

/**
 * The store API's product endpoints, built by Retrofit; no caller calls one of them yet.
 */
interface ProductSpaApi
