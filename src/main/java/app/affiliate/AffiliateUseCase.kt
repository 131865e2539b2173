/*
 * Declares the affiliate operations: fetching an affiliate link and the remote config, streams
 * that publish those results, the current store selection, and lowering a stored message count.
 */
package app.affiliate

import android.net.Uri
import app.common2.ViewStateSource
import app.gate.RemoteConfigBusinessModel
import io.reactivex.rxjava3.core.Observable
import app.storeselection2.StoreSelection

interface AffiliateUseCase : ViewStateSource {
    fun fetchAffiliate(url: Uri)
    fun remoteConfigStream(): Observable<RemoteConfigBusinessModel>
    fun affiliateUrlStream(): Observable<Uri>
    fun searchState(): StoreSelection
    fun fetchRemoteConfig()
    fun decreaseMessageCount(affiliateMessage: String?)
}
