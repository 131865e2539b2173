/*
 * Store repository contract, generic over the store type exposed to callers.
 */
package app.store.repository

interface StoreRepository<StoreT>
