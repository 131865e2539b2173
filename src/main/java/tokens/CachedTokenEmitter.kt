package tokens

import account.devices.TaskCompleteHandler
import app.gate.StartupPresenter
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import io.reactivex.rxjava3.core.CompletableEmitter
import io.reactivex.rxjava3.core.CompletableOnSubscribe

/**
 * Fetches this install's FCM token and hands it, with the cached one, to the start use case's
 * token check ([TaskCompleteHandler] kind 3), which completes [CompletableEmitter] when done.
 */
class CachedTokenEmitter(
    private val kind: Int,
    private val viewModel: StartupPresenter,
    private val cachedToken: String,
) : CompletableOnSubscribe {

    @Suppress("UNCHECKED_CAST")
    override fun subscribe(emitter: CompletableEmitter) {
        (FirebaseMessaging.getInstance().token as Task<Any?>)
            .addOnCompleteListener(TaskCompleteHandler(viewModel, emitter, cachedToken))
    }
}
