/*
 * Contract for triggering a member id fetch and observing the id and its retrieved flag alongside
 * view state.
 */
package app.memberid

import app.common2.ViewStateSource
import io.reactivex.rxjava3.core.Observable

interface MemberIdUseCase : ViewStateSource {

    fun isMemberIdRetrieved(): Observable<Boolean>

    fun memberId(): Observable<String>

    fun fetchMemberId(onError: (() -> Unit)?)
}
