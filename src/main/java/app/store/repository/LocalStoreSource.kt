package app.store.repository

/** The local cache of store details, which the account clearing empties. */
interface LocalStoreSource {

    fun clear()
}
