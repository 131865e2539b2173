/*
 * Contract for a page-config store: callers watch a page with observeLanleRio, start a load with
 * fetchLanleRio using the same page and key, and read or write a saved close counter.
 */
package app.lanlerio

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

interface LanleRioSource<IQ_CONFIG_BUSINESS_MODEL : Any> {
    fun observeCloseCounter(): Single<Int>
    fun observeLanleRio(page: String, key: String): Observable<IQ_CONFIG_BUSINESS_MODEL>
    fun saveCloseCounter(closeCounter: Int)
    fun fetchLanleRio(
        page: String,
        key: String,
        category: String?,
        subCategory: String?,
        productId: String?,
        gender: String?,
        isRandomPattern: Boolean?
    ): Completable
}
