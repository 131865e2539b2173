package product.cache

/**
 * The product data source: product detail, material, inventories, stores, banner, next and
 * collection models. No caller calls a member of it yet.
 */
interface ProductDataManager<PRODUCT, MATERIAL, INVENTORY, STORE, BANNER, NEXT, COLLECTION>
