/*
 * Links the remote order source to the ObjectBox store. fetchOrderStatus requests one fixed page
 * and converts the body to a cache entity. It saves that entity and publishes the result paired
 * with the cache found before saving, or it publishes the error. fetchOrderDetail maps the reply
 * through detailMapper and gives handleAuthErrorSingle a lambda that calls fetchOrderDetail again.
 * The cache read and clear methods work directly on the store's box.
 */
package order

import account.devices.DevicesDataManager

import app.api.Converter
import app.api.handleAuthErrorSingle

import app.order2.toCache

import com.quamenix.data.common.entity.SPAResponseT
import com.quamenix.data.order.entity.OrderDetailResult
import com.quamenix.data.order.entity.OrderStatusResult
import com.quamenix.data.order.entity.local.OrderStatusCache

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.subjects.PublishSubject

class OrderStatusRepositoryImpl<OrderStatusT, OrderDetailT : Any>(private val remote: OrderRemoteSource,
                                                            internal val local: OrderStatusLocalStore,
                                                            private val devicesDataManager: DevicesDataManager,
                                                            private val detailMapper: Converter<OrderDetailT, SPAResponseT<OrderDetailResult>>,
                                                            private val mapper: Converter<OrderStatusT, Pair<OrderStatusResult, OrderStatusCache>>) : OrderStatusRepository<OrderStatusT, OrderDetailT> {

    /**
     * Passed as the limit argument of fetchOrders.
     */
    private val pageSize = 10
    /**
     * Passed as the offset argument of fetchOrders, so the request asks for offset 1 with limit
     * 10.
     */
    private val pageNumber = 1
    /**
     * Emits the new result with the cache read before the save, which is null when the box was
     * empty; only subscribers that are already attached receive it.
     */
    private val statusSubject = PublishSubject.create<Pair<OrderStatusResult, OrderStatusCache?>>()
    /**
     * Gets each failure of fetchOrderStatus; doOnError does not consume the error, so the
     * Completable still fails.
     */
    private val errorSubject = PublishSubject.create<Throwable>()

    /**
     * Store updated orderStatusCache to Objectbox
     */
    override fun saveOrderStatusCache(orderStatusCache: OrderStatusCache) {
        local.save(orderStatusCache)
    }

    /**
     * Delete caches from Objectbox
     */
    override fun clearOrderStatus(): Completable = Completable.fromAction { local.box.removeAll() }

    /**
     * Return orders from cache
     *
     * @return remembered Orders from cache
     */
    override fun getOrderStatusCache(): OrderStatusCache? = local.box.query().build().find().firstOrNull()

    /**
     * Fetch the order detail and map it, fetching again after an auth error
     */
    override fun fetchOrderDetail(orderNo: String): Single<OrderDetailT> = remote.fetchOrderDetail(orderNo)
            .map { detailMapper.convert(it) }
            .handleAuthErrorSingle(devicesDataManager, false) { fetchOrderDetail(orderNo) }

    /**
     * Fetch the first order page, store it to the cache and publish the result or the error
     */
    override fun fetchOrderStatus(): Completable = remote.fetchOrders(pageNumber, pageSize)
            .handleAuthErrorSingle(devicesDataManager, true) { fetchCachedOrders(pageNumber, pageSize) }
            .doOnSuccess { result ->
                result.result?.let {
                    // Fetch cache
                    val cache = local.box.query().build().find().firstOrNull()
                    // This block runs only when the response body is non-null, so a null body
                    // saves and emits nothing.
                    var orderStatusCache = it.toCache()
                    val oldOrders = cache?.orders
                    // Old orders are kept only for a page other than 1 with a non-empty cached
                    // list; a missing cache or a null list counts as nothing to keep.
                    val keepOldOrders = pageNumber != 1 && oldOrders?.isNotEmpty() ?: false
                    if (keepOldOrders) {
                        // Cached orders come first and the new page follows, so later pages are
                        // appended.
                        val orders = buildList {
                            addAll(cache!!.orders)
                            addAll(orderStatusCache.orders)
                        }
                        orderStatusCache = OrderStatusCache.copyWithOrders(orderStatusCache, orders)
                    }
                    local.save(orderStatusCache)
                    // The cache value here was read before the save, so subscribers get the
                    // previous entity, not the one just stored.
                    statusSubject.onNext(it to cache)
                }
            }
            .doOnError { errorSubject.onNext(it) }
            .ignoreElement()

    /**
     * Fallback for fetchOrderStatus's auth error: it calls the remote again with the same offset
     * and limit, passes false instead of true, and uses itself as its own fallback.
     */
    private fun fetchCachedOrders(offset: Int, limit: Int): Single<SPAResponseT<OrderStatusResult>> = remote.fetchOrders(offset, limit)
            .handleAuthErrorSingle(devicesDataManager, false) { fetchCachedOrders(offset, limit) }
}
