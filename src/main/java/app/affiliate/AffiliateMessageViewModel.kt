/*
 * Republishes the use case's remote-config stream into a BehaviorSubject and hands deep links to
 * AffiliateLaunchHandler. The subscription starts when the view model is built and is added to the
 * base class's disposables. A failing stream is turned into one default RemoteConfigBusinessModel,
 * so subscribers see a value rather than an error.
 */
package app.affiliate

import android.net.Uri
import app.deeplink.AffiliateLaunchHandler
import app.gate.RemoteConfigBusinessModel
import com.dorritor.ja.catalogue.view.mobile.home.HomeActivity
import kotlin.jvm.internal.Ref
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.subjects.BehaviorSubject
import app.viewmodel.BaseViewModel

class AffiliateMessageViewModel(
    val messageUseCase: AffiliateUseCase
) : BaseViewModel(messageUseCase) {

    /**
     * Keeps the latest config and replays it to each new subscriber, so a screen that subscribes
     * after the fetch still gets it.
     */
    val messageSubject = BehaviorSubject.create<RemoteConfigBusinessModel>()

    init {
        messageUseCase
            .remoteConfigStream()
            .subscribeBy(
                onError = {
                    messageSubject.onNext(
                        RemoteConfigBusinessModel()
                    )
                },
                onNext = {
                    messageSubject.onNext(it)
                }
            )
            .addTo(disposables)
    }

    /**
     * Routes the link a tapped push carried, once the remote config is known.
     */
    fun openDeeplink(activity: HomeActivity, uri: Uri?, remoteConfig: RemoteConfigBusinessModel) {
        // The handler reads the link from this holder; a null uri is routed as Uri.EMPTY.
        val urlHolder = Ref.ObjectRef<Uri?>()
        urlHolder.element = uri
        AffiliateLaunchHandler(activity, this, urlHolder).invoke(remoteConfig)
    }
}
