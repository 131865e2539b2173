package app.store.repository

/**
 * The backend's stores (implemented by RemoteStoreSourceImpl).
 */
interface RemoteStoreSource
