/*
 * Wraps a list of store basket results under the stores field.
 */
package basket

data class L2StoreBasketsResultBusinessModel(
    val stores: List<L2StoreBasketResultBusinessModel>
)
