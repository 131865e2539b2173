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
     * Always throws, so an instance cannot be used as a hash key or set member.
     */
    override fun hashCode(): Int {
        // products is always null, so hashing it fails
        throw NullPointerException()
    }

    override fun toString(): String =
        "FavoriteProducts(totalCount=0, unsyncedTotal=0, products=null)"
}
