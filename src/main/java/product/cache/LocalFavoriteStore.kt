package product.cache

/**
 * The products kept on the device for the wish list (ProductCacheRepository2 keeps them in ObjectBox).
 */
interface LocalFavoriteStore {

    /** Brings the kept products up to date. */
    fun refreshCache()

    /** Forgets every kept product (the member signed out). */
    fun clear()
}
