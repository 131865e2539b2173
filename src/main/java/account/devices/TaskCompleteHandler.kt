/*
 * Single completion listener for Play tasks that dispatches on kind. Branches cover token refresh
 * for the devices manager (0) or startup presenter (3), SMS sign-in reporting to payment subjects
 * (1) or to a Flutter method result (other kinds), and version text (2). Each constructor fixes
 * kind and stores that branch's objects in first, second and text, which onComplete casts back, so
 * the objects must match the kind or a ClassCastException follows.
 */
package account.devices

import android.content.Context
import app.dormetor.DefaultHolder
import app.flutter.PlatformMethodHandler
import app.gate.StartupPresenter
import io.flutter.plugin.common.MethodChannel
import io.reactivex.rxjava3.core.CompletableEmitter
import timber.log.Timber
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.FirebaseNetworkException
import com.google.firebase.auth.FirebaseAuthException
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException
import com.norvovel.R
import payment.PaymentDataManager

class TaskCompleteHandler : OnCompleteListener<Any?> {

    // Selects which completion branch onComplete runs
    val kind: Int
    /**
     * Per-branch string: the cached token for kinds 0 and 3, the verification id for kind 1 and
     * other kinds, and the version suffix for kind 2.
     */
    val text: String
    /**
     * Cast in onComplete to the branch's emitter, manager, context or method result; second
     * likewise holds the manager, presenter or callback.
     */
    val first: Any
    val second: Any

    /**
     * Version-text constructor: fixes kind 2 and the suffix placed inside the version string.
     */
    constructor(context: Context, callback: PlatformMethodHandler.VersionHandler) {
        kind = 2
        text = "2.0.2-rc-1"
        first = context
        second = callback
    }


    override fun onComplete(task: Task<Any?>) {
        when (kind) {
            0 -> {
                val emitter = first as CompletableEmitter
                val manager = second as DevicesDataManagerImpl
                val cachedToken = text

                // A failed fetch completes the emitter without error, so downstream continues with
                // preferences untouched.
                if (!task.isSuccessful) {
                    emitter.onComplete()
                } else {
                    val token = task.result as String
                    // When the fetched token equals the cached one, notifications are re-enabled;
                    // otherwise only the new token is saved.
                    if(cachedToken == token) {
                        manager.commonPreferences.saveFavorite(cachedToken)
                        manager.commonPreferences.setNotificationsEnabled(true)
                    } else {
                        manager.commonPreferences.saveFavorite(token)
                    }

                    emitter.onComplete()
                }
            }
            1 -> {
                val manager = first as PaymentDataManager
                val verificationId = text

                // On failure, exceptionSubject always fires; then exactly one of
                // invalidCredentialsSubject (invalid credentials) or errorSubject fires, depending on the exception
                // type.
                if (task.isSuccessful) {
                    Timber.d("Firebase auth sign in successful")
                    manager.authSuccessSubject.onNext(DefaultHolder.instance)
                } else {
                    // The SMS code is masked in the log; only the verification id is printed.
                    Timber.d(
                        "addOnCompleteListener : failed" +
                            " : verificationID : " + verificationId + ", smsCode : ***"
                    )
                    // Sign in failed
                    val err = task.exception
                    Timber.e("signInWithCredential:failure " + err)
                    manager.exceptionSubject.onNext(Exception(err))
                    when (err) {
                        is FirebaseAuthInvalidCredentialsException -> {
                            manager.invalidCredentialsSubject.onNext(DefaultHolder.instance)
                        }
                        else -> manager.errorSubject.onNext(err!!)
                    }
                }
            }
            2 -> {
                val resources = first as Context
                val setter = second as ((String) -> Unit)

                // On failure the setter runs only when an exception is present, and then without a
                // suffix.
                if (!task.isSuccessful) {
                    if (task.exception != null) {
                        val version = resources.getString(R.string.text_version, "8.0.2(199)($text)")
                        setter(version)
                    }
                } else {
                    // A null result skips the setter. A non-empty one is appended after a space,
                    // e.g. "x" gives 8.0.2(199)(2.0.2-rc-1) x, while an empty one adds nothing.
                    val date = task.result as String?
                    date?.let {
                        val version = resources.getString(
                            R.string.text_version,
                            "8.0.2(199)($text)" + (if (it.isNotEmpty()) " $it" else "")
                        )
                        setter(version)
                    }
                }
            }
            3 -> {
                val emitter = first as CompletableEmitter
                val presenter = second as StartupPresenter
                val cachedToken = text

                // As in kind 0, failure completes the emitter and skips resetAll.
                if (!task.isSuccessful) {
                    emitter.onComplete()
                } else {
                    val token = task.result as String
                    if(cachedToken == token) {
                        presenter.commonPreferences.saveFavorite(cachedToken)
                        presenter.commonPreferences.setNotificationsEnabled(true)
                    } else {
                        presenter.commonPreferences.saveFavorite(token)
                        // Only a changed token is pushed for registration; an unchanged one
                        // instead re-enables notifications.
                        presenter.shouldRegisterFcmTokenSubject.onNext(token)
                    }

                    // resetAll runs after either token path and before onComplete, so it has
                    // happened by the time the Completable finishes.
                    presenter.commonPreferences.resetAll()

                    emitter.onComplete()
                }
            }
            else -> {
                // Kind 4 and any unlisted kind land here; only first and text are read.
                val result = first as MethodChannel.Result
                val verificationId = text

                if (task.isSuccessful) {
                    // Timber.tag applies only to the next log call, so each path sets it right
                    // before logging.
                    Timber.tag("UQPAY")
                    Timber.d("Firebase auth sign in successful")
                    // Success replies null; failure also uses success, with an error map, so the
                    // Flutter side never receives a channel error from this branch.
                    result.success(null)
                } else {
                    Timber.tag("UQPAY")
                    val err = task.exception
                    Timber.d(
                        "addOnCompleteListener : failed : verificationID : " + verificationId +
                            ", verificationCode : ***, exception = " + err
                    )
                    val exception = task.exception
                    var errorCode = -1
                    var errorMessage = ""
                    // FirebaseAuthException codes are strings; "42" gives 42, while one that does
                    // not parse as an integer gives -1.
                    if (exception is FirebaseAuthException) {
                        errorCode = exception.errorCode.toIntOrNull() ?: -1
                        errorMessage = exception.message ?: ""
                    } else {
                        // Network failures get the fixed code 17020; any other exception keeps -1,
                        // and a missing message falls back to the default text.
                        if (exception is FirebaseNetworkException) {
                            errorCode = 17020
                        }
                        errorMessage = exception?.message ?: "Sign In SMS auth exception"
                    }
                    result.success(mapOf("errorCode" to errorCode, "errorMessage" to errorMessage))
                }
            }
        }
    }

    constructor(manager: StartupPresenter, emitter: CompletableEmitter, token: String) {
        kind = 3
        first = emitter
        second = manager
        text = token
    }

    constructor(first: Any, text: String, second: Any, kind: Int) {
        this.kind = kind
        this.first = first
        this.text = text
        this.second = second
    }
}
