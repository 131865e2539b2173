/*
 * Top-level extensions shared by the catalogue screens, mostly independent of one another. They
 * cover date, size, URI and network checks, permission and click helpers, a labelled text span,
 * and an error snackbar. In showErrorSnackbar a LifecycleObserverWithNetworkState retries once the
 * network returns, and a SnackbarDismissCallback ties that observer to the snackbar's dismissal.
 * BackPressCallback depends on countActivities here.
 */
package com.dorritor.ja.catalogue.ext

import android.Manifest
import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.text.Spanned
import android.text.SpannableStringBuilder
import android.text.style.ImageSpan
import android.util.DisplayMetrics
import android.view.View
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.account4.RegionPreferences
import common.Brand
import app.common.CountryCode
import app.common.NetworkMonitor
import app.common.SnackbarUtils
import app.common2.ErrorData
import app.injection.ViewStateProvider
import app.viewmodel.BaseViewModel
import com.google.android.material.snackbar.Snackbar
import com.norvovel.R
import java.util.Date
import java.util.concurrent.TimeUnit
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.ncapdevi.fragnav.FragNavController
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject

val Date.isOlderThanNinetyDays: Boolean
    get() {
        // 7,776,000,000 ms is 90 × 86,400,000 ms per day, so the result turns true only once now
        // is strictly later than this date plus exactly 90 days of milliseconds, with no calendar
        // or time-zone rounding.
        val thresholdDate = Date(this.time + 7776000000L)
        val currentDate = Date()
        return currentDate.after(thresholdDate)
    }

fun Number.dpToPx(): Float {
    // Uses the system density, not a per-context one; for example, 16 at density 2.0 gives 32f.
    val metrics = Resources.getSystem().displayMetrics
    return this.toFloat() * metrics.density
}

/**
 * Returns an empty string when nothing matches, so callers cannot tell no match from an empty
 * match.
 */
fun String.firstMatch(regex: Regex) = regex.find(this)?.value ?: ""

fun Context.countActivities(): Int {
    val manager = getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
    // Adds the activity counts of all of this app's tasks; it gives 0 when the service is
    // unavailable, which BackPressCallback treats like a single activity.
    return manager?.appTasks?.sumOf { it.taskInfo.numActivities } ?: 0
}

/**
 * Gives the activity's viewState when the activity implements ViewStateProvider, otherwise null;
 * if reading it throws, diagnostics are sent to Crashlytics and the same exception is thrown
 * again.
 */
@Suppress("TooGenericExceptionCaught")
val Fragment.activityNavController: FragNavController?
    get() =
        try {
            (activity as? ViewStateProvider)?.viewState
        } catch (e: Exception) {
            val simpleName = requireActivity().javaClass.simpleName
            val currentStateCompose = requireActivity().lifecycle.currentState
            // Lists the fragment class names for the back-stack entries. It falls back to all
            // added fragments when the back stack is empty, and uses "not found" or "fragment
            // manager is null" when there are no names.
            val fragmentHistoryWithLifecycle =
                @Suppress("DEPRECATION") fragmentManager?.let { fragmentManager ->
                    val stackInManager =
                        (0 until fragmentManager.backStackEntryCount).map {
                            val id = fragmentManager.getBackStackEntryAt(it).id
                            fragmentManager.findFragmentById(id)
                        }
                    stackInManager
                        .ifEmpty { fragmentManager.fragments }
                        .filterNotNull()
                        .joinToString { it.javaClass.simpleName }
                        .ifEmpty { "not found" }
                } ?: "fragment manager is null"
            // Collects the top activity class name of up to 10 running tasks; null when the
            // service is missing.
            val activityHistory =
                (requireContext().getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager)
                    ?.getRunningTasks(10)
                    ?.joinToString { it.topActivity?.className ?: "null" }
            FirebaseCrashlytics.getInstance().recordException(
                IllegalStateException(
                    "activity class is $simpleName," +
                            " activity current lifecycle: $currentStateCompose," +
                            " fragment history: $fragmentHistoryWithLifecycle," +
                            " stack activities: ${activityHistory ?: "not found"}",
                    e
                )
            )
            // Rethrown after recording, so the caller still sees the original failure.
            throw e
        }

fun dpToPxInt(dp: Int): Int {
    val metrics: DisplayMetrics = Resources.getSystem().displayMetrics
    return (dp * metrics.density).toInt()
}

fun RegionPreferences.toSiteType(): CountryCode {
    // A CountryCode.DEFAULT other than NOT_SET always wins and the stored preference is ignored;
    // only otherwise is get() used, falling back to the NOT_SET code when it is null.
    val code = if (CountryCode.DEFAULT != CountryCode.NOT_SET) {
        CountryCode.DEFAULT.code
    } else {
        get() ?: CountryCode.NOT_SET.code
    }
    return CountryCode.Companion.findByCode(code)
}

/**
 * Register single-shot permission launcher for this activity
 * @param onShowRationale Display rationale explanation explaining why permission is needed
 * @param onPermissionGranted Action to perform when permission is granted
 * @param onPermissionDenied Action to perform when permission is denied.
 */
fun ComponentActivity.registerLauncher(
    onShowRationale: () -> Unit,
    onPermissionGranted: () -> Unit,
    onPermissionDenied: () -> Unit
) = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { results ->
    when {
        // all on an empty result map is true, so an empty result also counts as granted; any
        // denial then checks the rationale for POST_NOTIFICATIONS only, whatever permissions were
        // asked.
        results.values.all { it } ->
            onPermissionGranted()

        // Should show a rationale explanation as a user have denied previously
        shouldShowRequestPermissionRationale(
                Manifest.permission.POST_NOTIFICATIONS
            ) ->
            onShowRationale()

        // Permission denied permanently.
        else ->
            onPermissionDenied()
    }
}

fun <T> Collection<T>.indexOfFirstOrNull(predicate: (T) -> Boolean): Int? {
    val index = indexOfFirst(predicate)
    // Turns the -1 "not found" result into null.
    return if (index == -1) null else index
}

/**
 * The literal "gu" is compared with each brand code in order; the first brand whose code equals it
 * decides which schemes count, and if none matches, every URI is rejected.
 */
val Uri.isAppScheme: Boolean get() = when {
    "gu" == Brand.UQ.code -> scheme == "uniqloapp"
    "gu" == Brand.PL.code -> scheme == "plstapp"
    "gu" == Brand.GU.code -> scheme == "gu-japan" || scheme == "guapp"
    else -> false
}

/**
 * isHierarchical is checked first because Uri.getQueryParameter throws on opaque URIs such as
 * mailto ones.
 */
val Uri.hasOpenInBrowserParam get() = isHierarchical && getQueryParameter(
        "open_target_android"
    ) == "browser"

/**
 * Scheme comparison is case-sensitive, so "HTTP" is not matched.
 */
val Uri.isHttpUrl get() = scheme == "http" || isHttpsUrl

val Uri.isHttpsUrl get() = scheme == "https"

val ConnectivityManager.hasInternetConnection: Boolean
    get() {
        // Networks whose capabilities come back null are dropped before filtering for internet
        // capability.
        val connections = allNetworks
            .mapNotNull(this@hasInternetConnection::getNetworkCapabilities)
            .filter { it.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) }

        // True only when an internet-capable network uses Wi-Fi or cellular transport; for
        // example, a network with only ethernet transport yields false.
        return if (connections.isNotEmpty()) {
            connections.any {
                it.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                        it.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
            }
        } else {
            false
        }
    }
/**
 * Returns false if null or no characters
 *
 * @receiver String to test null or empty
 * @return Boolean
 */
val CharSequence?.isNotNullOrEmpty: Boolean
    get() = !(this == null || isEmpty())

/**
 * Check whether the length of the string is 13 character or less
 */
val String?.isShortText: Boolean get() = this.isNotNullOrEmpty && this!!.length <= 13

/**
 * Only an exact empty string becomes null; whitespace is kept.
 */
val String.nullIfEmpty: String? get() = this.ifEmpty { null }

/**
 * The first click passes and later ones within click_duration ms are dropped; each passing event
 * is then delayed by delay_ripple ms and delivered on the main thread.
 */
fun PublishSubject<*>.throttleClick(res: Resources): Observable<*> =
    // 連打防止のためにイベントの間隔を一定時間以上制限する
    throttleFirst(
        res.getInteger(R.integer.click_duration).toLong(),
        TimeUnit.MILLISECONDS
    )
        .delay(res.getInteger(R.integer.delay_ripple).toLong(), TimeUnit.MILLISECONDS)
        .observeOn(AndroidSchedulers.mainThread())

/**
 * Return the activity associated with this fragment, throwing an exception if it not
 */
fun Fragment.requireAppCompatActivity(): AppCompatActivity =
    requireActivity() as AppCompatActivity

/**
 * Set "firstString secondString" in [TextView] followed by the required mark icon
 */
fun TextView.setRequiredLabel(firstString: String, secondString: String) {
    // The text ends in two spaces: the last one is covered by the icon span below and the other
    // keeps a gap before it.
    val builder = SpannableStringBuilder(StringBuilder().append(firstString).append(" ").append(secondString).append(
        "  "
    ).toString())
    // If the drawable cannot be loaded, the method returns and leaves the existing text unchanged.
    val iconDraw: Drawable = ContextCompat.getDrawable(context, R.drawable.ic_required_mark) ?: return

    // ImageSpan draws with the drawable's bounds, so without this the icon would have zero size.
    iconDraw.setBounds(0, 0, iconDraw.intrinsicWidth, iconDraw.intrinsicHeight)
    builder.setSpan(
        ImageSpan(iconDraw, ImageSpan.ALIGN_BOTTOM),
        builder.length - 1,
        builder.length,
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    text = builder
}

/**
 * Show an error snackbar with 'retry', 'ok' actions based on the following rules
 * The snackbar is properly dismissed over the lifecycle
 *
 * - If message exists, show it
 * - Else, no snackbar is shown
 * - If Error data has button, show with this text + action which triggers callback
 * - Else, just show an ok button
 */
@SuppressWarnings("detekt.NestedBlockDepth", "detekt.LongMethod")
fun Fragment.showErrorSnackbar(
    errorData: ErrorData,
    view: View,
    viewModel: BaseViewModel,
    observer: NetworkMonitor
) {
    // Notifies the view model of changed data before retrying; both the action button and the
    // network observer run it.
    val callback = {
        viewModel.notifyDataChanged()
        viewModel.retry()
    }

    val dismissCallback = {}
    // A null or empty resolved message means no snackbar is built at all.
    val message = if (errorData.resolveMessage(resources).isNotNullOrEmpty) {
        errorData.resolveMessage(resources)
    } else {
        null
    }

    message?.let {
        // Indefinite duration keeps the snackbar up until an action, the network observer or the
        // dismiss callback removes it.
        val snackbar = Snackbar.make(view, it, Snackbar.LENGTH_INDEFINITE)
        with(SnackbarUtils) { snackbar.addBottomMargin() }

        val buttonText = errorData.buttonTextRes

        // if it has retry option, show the button
        if (errorData.hasResolution && buttonText != null) {
            with(SnackbarUtils) { snackbar.disableAllCaps() }
            snackbar.setAction(buttonText) { callback() }
        } else {
            with(SnackbarUtils) { snackbar.disableAllCaps() }
            snackbar.setAction(R.string.text_ok) { snackbar.dismiss() }
        }

        // Runs the action once the network is available again and removes itself from the lifecycle
        val lifeCycleObserver = LifecycleObserverWithNetworkState(observer) {
            // Without a resolution the network coming back does nothing, and the OK snackbar
            // stays; with a resolution but no button text, the retry still runs here.
            if (errorData.hasResolution) {
                snackbar.dismiss()
                callback()
            }
        }

        // The lifecycle observed depends on whether the fragment's view is null.
        val lifeCycle = if (this.view == null) this.lifecycle else viewLifecycleOwner.lifecycle
        lifeCycle.addObserver(lifeCycleObserver)

        val baseCallback = SnackbarDismissCallback(lifeCycleObserver, lifeCycle, dismissCallback)
        snackbar.addCallback(baseCallback)

        with(SnackbarUtils) { snackbar.setActionTextColor() }
        snackbar.show()
    }
}

@Suppress("TooGenericExceptionCaught")
fun Activity.startActivityIfResolvable(intent: Intent): Boolean {
    // Flags 0 query all matching activities; a null package manager or an empty list yields false
    // without starting anything.
    val activities = packageManager?.queryIntentActivities(intent, 0)
    return if (activities?.isNotEmpty() == true) {
        this.startActivity(intent)
        true
    } else {
        false
    }
}
