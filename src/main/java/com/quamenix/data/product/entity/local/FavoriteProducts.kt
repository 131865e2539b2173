package com.quamenix.data.product.entity.local

class FavoriteProducts {

    /**
     * Any two FavoriteProducts instances compare equal, since no fields are compared.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is FavoriteProducts) {
            return false
        }
        return true
    }

    /**
     * Returns the same value for every instance, consistent with equals.
     */
    override fun hashCode(): Int {
        // products is always null, so no fields contribute to the hash
        return 0
    }

    override fun toString(): String =
        "FavoriteProducts(totalCount=0, unsyncedTotal=0, products=null)"
}
