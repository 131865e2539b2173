package fcm

import jp.PublishSubject

import app.common2.ViewStateSource

import to.Fetcher
import to.FetchResult

import xo.SingleResult

/**
 * Source of FCM fetch results and fetchers, with a per-id cache.
 */
interface FcmDataSource : ViewStateSource {
    fun observeResults(): PublishSubject

    fun createFetcher(id: String, forceRefresh: Boolean): Fetcher
    fun fetchResult(id: String, url: String): SingleResult


    /**
     * The parameter name suggests a date string in yyyyMMdd form.
     */
    fun getFetchResult(yyyyMMdd: String): FetchResult

    fun createSecondaryFetcher(id: String, forceRefresh: Boolean): Fetcher

    fun clearCache(id: String)
}
