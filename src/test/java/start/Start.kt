package start

import android.app.Activity
import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.pluginapi.config.GlobalConfigProvider
import org.robolectric.shadows.ShadowDialog
import java.io.File
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * The start command: runs a program of this app under Robolectric as Android would (README, "Start").
 *
 *   -Dprogram=current|older   current: App + HomeActivity; older: com.norvovel.GUApplication + SplashActivity
 *   -Duri=...                 start the activity that the manifest chooses for this VIEW uri instead
 *   -Dactions="a;b;..."       tap:ID | tap:"text" | type:ID=text | back | swipe:ID=N | channel:NAME:METHOD[:JSON] | wait (1 s)
 *                             | web | geofence:ID | post:PATH=JSON|@file | push:JSON | notification:N|text
 *                             | js:OBJECT.method(args) | scan:TEXT[:FORMAT] | allow | deny | relaunch[:URI] | update
 *                             | link:URL | location:LAT,LON | home | token:NEW | offline | online | inapp:EVENT[=IMAGE_URL[,LINK]] | form[:name=value&...]
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Start {

    /** Picks the Application of the program asked for (Robolectric plug-in, META-INF/services). */
    class ProgramConfig : GlobalConfigProvider {
        override fun get(): Config {
            // the hosts' requests go to the local stand-in server while app.server is set, for clients made before too
            Class.forName("localserver.AppServer").getMethod("install").invoke(null)
            // the start command: the app's backends are the local stand-in server (stubs/localserver), set before the app
            // starts: it becomes the proxy of every host the app names (app.server blank or `local`)
            if (System.getProperty("program") != null && System.getProperty("app.server").let { it.isNullOrBlank() || it == "local" }) {
                val server = Class.forName("localserver.LocalServer").getMethod("startForApp").invoke(null)
                System.err.println("LOCAL SERVER: " + server.javaClass.getMethod("getBaseUrl").invoke(server))
                // a service the app binds is created and bound, as Android does (Robolectric's real bound services)
                System.setProperty("robolectric.bindRealServices", "true")
                // the VM name by which Retrofit and OkHttp know Android: answers then come on the main thread, as on a phone
                System.setProperty("java.vm.name", "Dalvik")
            }
            // the other tests (no program asked for) run on a plain Application, or the one their own @Config names
            if (System.getProperty("program") == null) return Config.Builder().setApplication(Application::class.java).build()
            val name = APPLICATIONS[program()]!!
            val app = try {
                Class.forName(name, false, javaClass.classLoader)
            } catch (e: ClassNotFoundException) {
                System.err.println("START STOPPED: the Application $name of the ${program()} program is not in the build (see build/excluded-sources.txt)")
                Stopped::class.java
            }
            @Suppress("UNCHECKED_CAST")
            return Config.Builder().setApplication(app as Class<out Application>)
                // the Play Store's update offer (app.update) is the manager Play Core's factory gives the app
                .apply { if (!System.getProperty("app.update").isNullOrBlank()) setShadows(StorePlayCore::class.java).setInstrumentedPackages("com.google.android.play.core.appupdate") }
                .build()
        }
    }

    /** Stands in for an Application that is not in the build, so that the start can say so. */
    class Stopped : Application()

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        println("APPLICATION: ${app.javaClass.name}")
        val actions = System.getProperty("actions").orEmpty().split(';').map { it.trim() }.filter { it.isNotEmpty() }
        // data the backend's other side publishes before the user opens the app
        val before = actions.takeWhile { it.startsWith("post:") }
        for (action in before) {
            println("ACTION: $action")
            post(action.removePrefix("post:"))
        }
        providers(app)
        storeApp(app)
        ownLauncher(app)
        noNetworkRoutes()
        sounds()
        browser(app)
        var activity = launch(entry(app, System.getProperty("uri")) ?: return) ?: return
        boundServices(app)
        for (action in actions.drop(before.size)) {
            println("ACTION: $action")
            activity = try {
                apply(activity, action)
            } catch (e: Throwable) {
                println("ACTION FAILED: $e")
                activity
            }
        }
        report(activity)
    }

    /**
     * The content providers the manifest declares, created as Android creates them when the program's process starts
     * (Robolectric creates none), each with its manifest entry: androidx.startup's InitializationProvider runs the
     * libraries' initializers.
     */
    private fun providers(app: Application) {
        for (provider in app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers.orEmpty()) {
            @Suppress("UNCHECKED_CAST")
            Robolectric.buildContentProvider(Class.forName(provider.name) as Class<android.content.ContentProvider>).create(provider)
        }
    }

    /** The intent the program starts with: its launcher, or the activity that the manifest picks for a VIEW uri. */
    private fun entry(app: Application, uriText: String?): Intent? {
        val uri = uriText?.takeIf { it.isNotBlank() }
        val intent = if (uri != null) Intent(Intent.ACTION_VIEW, Uri.parse(uri)) else launcherIntent(app)
        if (intent == null) {
            println("START STOPPED: no launcher activity of the ${program()} program is in the manifest")
            return null
        }
        // both programs share one manifest: a VIEW uri goes to the started program's activity when one takes it (the
        // user opens it in the app, not in another app that takes it too, the browser)
        val own = app.packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).filter { it.activityInfo.packageName == app.packageName }
        val resolved = own.firstOrNull { uri != null && it.activityInfo.name.startsWith("com.norvovel.") == (program() == "older") }
            ?: own.firstOrNull() ?: app.packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY)?.takeIf { it.activityInfo.packageName == app.packageName }
        if (resolved == null) {
            println("START STOPPED: no activity in the manifest takes $intent")
            return null
        }
        intent.component = ComponentName(app.packageName, resolved.activityInfo.name)
        return intent
    }

    /**
     * Media info for the app's raw sounds (res/raw), as a phone's decoder reads it: Robolectric's MediaPlayer knows a
     * data source only by the media info it is given. A sound opened from its resource (a WAV file inside the app's
     * package) is known by its play time, read from its own header at the descriptor's offset.
     */
    private fun sounds() {
        org.robolectric.shadows.util.DataSource.setFileDescriptorTransform { fd, offset ->
            val channel = java.io.FileInputStream(fd).channel
            val header = java.nio.ByteBuffer.allocate(4096).order(java.nio.ByteOrder.LITTLE_ENDIAN)
            channel.read(header, offset)
            wavMillis(header.array().copyOf(header.position()))?.let { "wav:$it" } ?: "fd:$fd:$offset"
        }
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider { source ->
            val key = source.javaClass.getDeclaredField("dataSource").apply { isAccessible = true }.get(source) as String
            key.takeIf { it.startsWith("wav:") }?.let { org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(it.removePrefix("wav:").toInt(), 0) }
        }
    }

    /** A WAV file's play time (its data chunk's size over its byte rate), from its first bytes; null if not a WAV. */
    private fun wavMillis(bytes: ByteArray): Int? {
        if (bytes.size < 36 || String(bytes, 0, 4) != "RIFF" || String(bytes, 8, 4) != "WAVE") return null
        val buffer = java.nio.ByteBuffer.wrap(bytes).order(java.nio.ByteOrder.LITTLE_ENDIAN)
        val byteRate = buffer.getInt(28)
        var at = 12
        while (at + 8 <= bytes.size) {
            val size = buffer.getInt(at + 4)
            if (String(bytes, at, 4) == "data") return (size.toLong() * 1000 / byteRate).toInt()
            at += 8 + size + (size and 1)
        }
        return null
    }

    /** Says whether the service the older program's Application bound (GeofenceClientService) reached it. */
    private fun boundServices(app: Application) {
        if (program() != "older") return
        val held = runCatching { app.javaClass.getMethod("getGeofencingService").invoke(app) }.getOrNull()
        println("SERVICE BOUND: GeofenceClientService -> ${app.javaClass.simpleName}" + if (held == null) " (not connected)" else "")
    }

    /**
     * Both programs share one manifest; on a phone each is its own install, whose launch intent
     * (`getLaunchIntentForPackage`) names its own launcher: the running program's comes first.
     */
    private fun ownLauncher(app: Application) {
        val main = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        val own = app.packageManager.queryIntentActivities(main, 0)
            .firstOrNull { it.activityInfo.name.startsWith("com.norvovel.") == (program() == "older") } ?: return
        val component = ComponentName(own.activityInfo.packageName, own.activityInfo.name)
        shadowOf(app.packageManager).getIntentFiltersForActivity(component)
            .filter { it.hasAction(Intent.ACTION_MAIN) && it.hasCategory(Intent.CATEGORY_LAUNCHER) }.forEach { it.priority = 1 }
    }

    /** The Play Store app a phone has: it takes the store's links (it is not this app's: the start does not run it). */
    private fun storeApp(app: Application) {
        val store = ComponentName("com.android.vending", "com.android.vending.AssetBrowserActivity")
        val pm = shadowOf(app.packageManager)
        pm.addActivityIfNotPresent(store)
        pm.addIntentFilterForActivity(store, android.content.IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            addDataScheme("https"); addDataAuthority("play.google.com", null)
        })
        pm.addIntentFilterForActivity(store, android.content.IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            addDataScheme("market")
        })
    }

    /** The browser a phone has (Chrome): it takes the web's links (it is not this app's: the start does not run it). */
    internal fun browser(app: Application) {
        val chrome = ComponentName("com.android.chrome", "com.google.android.apps.chrome.Main")
        shadowOf(app.packageManager).addActivityIfNotPresent(chrome)
        shadowOf(app.packageManager).addIntentFilterForActivity(chrome, android.content.IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_DEFAULT); addCategory(Intent.CATEGORY_BROWSABLE)
            addDataScheme("http"); addDataScheme("https")
        })
    }

    /** The backend's other side publishes data: POST `PATH=JSON` (or `PATH=@file`) to the local stand-in server. */
    private fun post(spec: String) {
        val (path, value) = spec.split('=', limit = 2).let { it[0] to it.getOrElse(1) { "" } }
        val body = if (value.startsWith("@")) File(value.removePrefix("@")).readText() else value
        val url = System.getProperty("app.server").removeSuffix("/") + "/" + path.trimStart('/')
        val request = okhttp3.Request.Builder().url(url)
            .post(body.toRequestBody("application/json; charset=utf-8".toMediaType())).build()
        // the backend's side is not the device: its network stays
        okhttp3.OkHttpClient.Builder().proxy(java.net.Proxy.NO_PROXY).build().newCall(request).execute().use {
            println("POSTED: $path -> ${it.code} ${it.body?.string().orEmpty().take(200)}")
        }
    }

    internal fun launch(intent: Intent): Activity? {
        @Suppress("UNCHECKED_CAST")
        val cls = try {
            Class.forName(intent.component!!.className) as Class<out Activity>
        } catch (e: ClassNotFoundException) {
            println("START STOPPED: ${intent.component!!.className} is not in the build (see build/excluded-sources.txt)")
            return null
        }
        println("START: ${cls.name} with $intent")
        val activity = Robolectric.buildActivity(cls, intent).setup().also { controllers.add(it) }.get()
        idle()
        return follow(activity)
    }

    /** An activity that starts another of this app hands over to it, as Android would. */
    private val controllers = mutableListOf<org.robolectric.android.controller.ActivityController<out Activity>>()

    /** Whether the next started activity comes from a PendingIntent the start sent. */
    private var pending = false

    /** An activity started for a result: the activity that started it and the intent it was started with. */
    private val starters = HashMap<Activity, Pair<Activity, Intent>>()

    /** Finished activities go away; one started for a result hands its result to its starter, as Android does. */
    private fun closeFinished() {
        for (c in controllers.filter { it.get().isFinishing && !it.get().isDestroyed }) {
            c.pause().stop().destroy()
            val (starter, request) = starters.remove(c.get()) ?: continue
            if (starter.isDestroyed) continue
            val done = shadowOf(c.get())
            println("RESULT: ${c.get().javaClass.simpleName} -> ${starter.javaClass.simpleName}: ${done.resultCode} ${done.resultIntent ?: ""}")
            shadowOf(starter).receiveResult(request, done.resultCode, done.resultIntent)
            idle()
        }
        // the screen now in front, paused under the one that went, resumes; a stopped one (the app left with Home, a
        // notification's screen over it) starts again first
        controllers.lastOrNull { !it.get().isFinishing && !it.get().isDestroyed }?.let {
            if (stage(it.get()) == Stage.STOPPED) it.restart()
            if (stage(it.get()) == Stage.PAUSED || stage(it.get()) == Stage.STARTED) it.resume()
        }
    }

    private fun stage(activity: Activity) = ActivityLifecycleMonitorRegistry.getInstance().getLifecycleStageOf(activity)

    private fun follow(activity: Activity, hops: Int = 5): Activity {
        var current = activity
        repeat(hops) {
            val next = shadowOf(current).peekNextStartedActivity() ?: return current
            val forResult = shadowOf(current).peekNextStartedActivityForResult()
            // the system's permission dialog: the user answers it with allow / deny
            if (next.action == "android.content.pm.action.REQUEST_PERMISSIONS") {
                shadowOf(current).nextStartedActivity
                shadowOf(current).nextStartedActivityForResult
                permissionDialogs += current to next
                // the dialog is a screen over the asker, which pauses until it is answered
                controllers.firstOrNull { it.get() === current && stage(current) == Stage.RESUMED }?.pause()
                println("PERMISSION DIALOG: " + next.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES")?.joinToString())
                return@repeat
            }
            println("STARTED INTENT: ${shown(next)}")
            shadowOf(current).nextStartedActivity
            if (forResult?.intent?.filterEquals(next) == true) shadowOf(current).nextStartedActivityForResult
            // an intent no activity of this app takes goes to the system (another app, or none): shown once
            val component = next.component ?: next.resolveActivity(current.packageManager) ?: return current
            if (component.packageName != current.packageName) return current
            @Suppress("UNCHECKED_CAST")
            val cls = try { Class.forName(component.className) as Class<out Activity> } catch (e: ClassNotFoundException) {
                println("NOT IN THE BUILD: ${component.className}"); return current
            }
            val starter = current
            // the screen underneath pauses while the new one is in front (closeFinished resumes it)
            if (!current.isFinishing && stage(current) == Stage.RESUMED) controllers.firstOrNull { it.get() === current }?.pause()
            current = Robolectric.buildActivity(cls, next).setup().also { controllers.add(it) }.get()
            // an intent sent through a PendingIntent (a notification) is no request for a result (Robolectric logs its code)
            if (forResult != null && forResult.requestCode >= 0 && forResult.intent.filterEquals(next) && !pending) starters[current] = starter to next
            pending = false
            // an activity that finished itself goes away, as Android destroys it
            closeFinished()
            idle()
        }
        return current
    }

    internal fun apply(activity: Activity, action: String): Activity {
        val root = activity.window.decorView
        when {
            // the back key, pressed and released, to the window that takes keys: the topmost focusable dialog or popup
            // (which it closes), else the activity's own back handling (onBackPressed, its dispatcher's callbacks)
            action == "back" -> {
                val window = reached(activity).first { it == root || (it.layoutParams as android.view.WindowManager.LayoutParams).flags and
                    android.view.WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE == 0 }
                window.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
                window.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
            }
            // background work (HTTP answers) gets a second to come back, and the app's delayed steps a second of clock,
            // over which the screen draws its frames (a pager's scroll, a view's animation move only while drawn)
            action == "wait" -> {
                Thread.sleep(1000)
                repeat(5) {
                    shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200))
                    (windows().filter { it.isShown && owner(it.context) === activity } + root).filter { it.width > 0 && it.height > 0 }
                        .forEach { frame(it, Bitmap.createBitmap(it.width, it.height, Bitmap.Config.ARGB_8888)) }
                }
            }
            action.startsWith("tap:") -> {
                val target = action.removePrefix("tap:")
                var view: View = find(activity, target) ?: error("no view $target")
                // a text is often a label inside the view that takes the click (a tab, a list row): tap that view; a row
                // of an AdapterView (a dialog's choices) is picked as a finger picks it, by the list's item click
                if (target.startsWith("\"")) {
                    var v: View? = view
                    while (v != null && !v.isClickable && v.parent !is android.widget.AdapterView<*>) v = v.parent as? View
                    if (v != null) view = v
                }
                val list = view.parent as? android.widget.AdapterView<*>
                if (!view.isClickable && list != null) list.getPositionForView(view).let { list.performItemClick(view, it, list.getItemIdAtPosition(it)) }
                // as a touch does: a view that takes focus in touch mode and has none takes it (its focus listener acts),
                // else it is clicked
                else if (!(view.isFocusable && view.isFocusableInTouchMode && !view.isFocused && view.requestFocus())) view.performClick()
            }
            action.startsWith("type:") -> {
                val (target, text) = action.removePrefix("type:").split('=', limit = 2)
                val view = find(activity, target) as? EditText ?: error("no text field $target")
                view.setText(text)
                // the Enter key as a keyboard sends it: pressed, then released
                view.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER))
                view.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER))
            }
            // a swipe through a pager to page N, as a finger would (support or AndroidX ViewPager): it lands on the page
            // at once (a smooth scroll moves only while frames are drawn)
            action.startsWith("swipe:") -> {
                val (target, page) = action.removePrefix("swipe:").split('=', limit = 2)
                val view = find(activity, target) ?: error("no pager $target")
                view.javaClass.getMethod("setCurrentItem", Int::class.javaPrimitiveType, Boolean::class.javaPrimitiveType).invoke(view, page.toInt(), false)
            }
            action.startsWith("channel:") -> {
                // a value an earlier reply gave (a map's entry, a late reply's too) is passed on as ${key}; ${smsCode}
                // is the code the last SMS carried, as the user reads it
                val values = io.flutter.plugin.common.DartSide.values() + ("smsCode" to com.google.firebase.auth.PhoneAuthProvider.lastSmsCode)
                val parts = action.removePrefix("channel:").split(':', limit = 3).toMutableList()
                if (parts.size > 2) parts[2] = parts[2].replace(Regex("\\$\\{(\\w+)}")) { m -> values[m.groupValues[1]]?.toString() ?: m.value }
                // the Flutter stand-in (stubs/io/flutter) plays the Dart side
                val result = io.flutter.plugin.common.DartSide.invoke(parts[0], parts[1], parts.getOrNull(2))
                println("CHANNEL RESULT: $result")
            }
            // the page of the web view in front loads as a browser would (Robolectric's WebView loads none), with the
            // cookies the web view keeps for it: a redirect the server answers goes to the web view's client, as a
            // real WebView hands it on; another answer is the web view's page, which its client sees start, become
            // visible and finish (a hidden web view's too: one the app shows once its page is visible)
            action == "web" -> {
                val web = frontWeb(activity, hidden = true)
                val url = shadowOf(web).lastLoadedUrl ?: error("no page loaded")
                val client = shadowOf(web).webViewClient ?: android.webkit.WebViewClient()
                // a page of the app's own assets: its text, as the web view shows it
                val html = if (url.startsWith("file:///android_asset/")) {
                    activity.assets.open(url.removePrefix("file:///android_asset/")).bufferedReader().readText()
                        .also { println("WEB: $url -> " + it.replace(Regex("<[^>]*>"), " ").replace(Regex("\\s+"), " ").trim()) }
                } else {
                    val page = okhttp3.OkHttpClient.Builder().followRedirects(false).build()
                        .newCall(okhttp3.Request.Builder().url(url)
                            .apply { android.webkit.CookieManager.getInstance().getCookie(url)?.let { header("Cookie", it) } }.build()).execute()
                    val location = page.header("Location")
                    println("WEB: $url -> ${page.code} ${location.orEmpty()}")
                    if (location != null && !client.shouldOverrideUrlLoading(web, PageRequest(location, true))) web.loadUrl(location)
                    page.body?.string()?.takeIf { location == null }
                }
                if (html != null) {
                    web.loadDataWithBaseURL(url, html, "text/html", "utf-8", url)
                    client.onPageStarted(web, url, null)
                    client.onPageCommitVisible(web, url)
                    client.onPageFinished(web, url)
                }
            }
            // the device entering geofence ID (the Play services location stand-in delivers the event)
            action.startsWith("geofence:") -> {
                val services = Class.forName("com.google.android.gms.location.LocationServices")
                val client = services.getMethod("getGeofencingClient", android.content.Context::class.java).invoke(null, activity)
                val entered = client.javaClass.getMethod("transition", String::class.java, Int::class.javaPrimitiveType)
                    .invoke(client, action.removePrefix("geofence:"), 1)
                idle()
                val posted = shadowOf(activity.getSystemService(android.app.NotificationManager::class.java)).allNotifications
                println("GEOFENCE ENTER: $entered; NOTIFICATIONS: " + posted.map { it.extras.getString(android.app.Notification.EXTRA_TITLE) })
            }
            action.startsWith("post:") -> post(action.removePrefix("post:"))
            // a push message arrives: the Firebase Messaging stand-in hands it to the program's own messaging service
            action.startsWith("push:") -> {
                val json = org.json.JSONObject(action.removePrefix("push:"))
                val data = json.keys().asSequence().associateWith { json.get(it).toString() }
                val messaging = Class.forName("com.google.firebase.messaging.FirebaseMessaging")
                val intent = messaging.getMethod("messageIntent", android.content.Context::class.java, Map::class.java)
                    .invoke(null, activity.application, data) as Intent
                println("PUSH: ${messagingService(activity, intent)} $data")
                Thread.sleep(1000)
                idle()
                println("NOTIFICATIONS: " + notifications(activity).mapIndexed { i, n -> "[$i] ${label(n)}" })
            }
            // the user taps a posted notification (by its number in the list, or by its text): its intent starts
            action.startsWith("notification:") -> {
                val key = action.removePrefix("notification:")
                val posted = notifications(activity)
                val notification = key.toIntOrNull()?.let { posted.getOrNull(it) }
                    ?: posted.firstOrNull { label(it).contains(key.trim('"')) } ?: error("no notification $key")
                println("NOTIFICATION TAPPED: ${label(notification)}")
                pending = true
                tap(activity, notification)
            }
            // the page's JavaScript calls OBJECT.method(args) on a bridge the web view in front registered
            action.startsWith("js:") -> {
                val call = Regex("""([\w$]+)\.([\w$]+)\((.*)\)""").matchEntire(action.removePrefix("js:")) ?: error("not OBJECT.method(args)")
                val (name, method, args) = call.destructured
                val web = frontWeb(activity)
                val bridge = shadowOf(web).getJavascriptInterface(name) ?: error("no bridge object $name on the page")
                val values = org.json.JSONArray("[$args]")
                val target = bridge.javaClass.methods.firstOrNull {
                    it.name == method && it.parameterCount == values.length() &&
                        it.isAnnotationPresent(android.webkit.JavascriptInterface::class.java)
                } ?: error("no @JavascriptInterface $name.$method with ${values.length()} arguments")
                val params = target.parameterTypes.mapIndexed { i, type -> js(values.get(i), type) }.toTypedArray()
                // a page's calls come on the web view's own JavaBridge thread, not the main thread
                var result: Any? = null
                var failure: Throwable? = null
                Thread({ try { result = target.invoke(bridge, *params) } catch (e: java.lang.reflect.InvocationTargetException) { failure = e.cause } }, "JavaBridge")
                    .apply { start(); join() }
                failure?.let { throw it }
                println("JS RESULT: $result")
            }
            // the user answers the system's permission dialog for the app's latest request
            // (the dialog's result goes back through the request the activity started, which it then no longer waits for)
            action == "allow" || action == "deny" -> {
                val (asker, request) = permissionDialogs.lastOrNull { !it.first.isDestroyed } ?: error("no permission request")
                permissionDialogs.remove(asker to request)
                val names = request.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES").orEmpty()
                val granted = action == "allow"
                if (granted) shadowOf(activity.application).grantPermissions(*names)
                else shadowOf(activity.application).denyPermissions(*names)
                val results = IntArray(names.size) {
                    if (granted) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
                }
                println("PERMISSION ${if (granted) "ALLOWED" else "DENIED"}: ${names.joinToString()} to ${asker.javaClass.simpleName}")
                val answer = Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                    .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results)
                shadowOf(asker).receiveResult(request, Activity.RESULT_OK, answer)
                controllers.firstOrNull { it.get() === asker && stage(asker) == Stage.PAUSED }?.resume()
            }
            // a returning user: every screen closes, the program starts again over the same install's data
            // the user leaves the app with the Home key: the screens stay, stopped, behind the launcher
            action == "home" -> controllers.filter { !it.get().isDestroyed }.reversed().forEach { it.pause().stop() }
            action == "relaunch" || action.startsWith("relaunch:") -> {
                controllers.filter { !it.get().isDestroyed }.reversed().forEach { it.pause().stop().destroy() }
                controllers.clear()
                while (shadowOf(activity).nextStartedActivity != null) shadowOf(activity).nextStartedActivityForResult
                return launch(entry(activity.application, action.removePrefix("relaunch").removePrefix(":")) ?: error("no entry")) ?: activity
            }
            // the camera sees a barcode: the camera stand-in hands it to the scanner view on screen (topmost window first)
            action.startsWith("scan:") -> {
                val spec = action.removePrefix("scan:")
                val named = spec.substringAfterLast(':', "")
                val format = com.google.zxing.BarcodeFormat.values().firstOrNull { it.name == named }
                val text = if (format != null) spec.substringBeforeLast(':') else spec
                val read = (windows().filter { it.isShown }.reversed() + root).distinct()
                    .any { camera.CameraStandIn.scan(it, text, format ?: com.google.zxing.BarcodeFormat.QR_CODE) }
                println("SCAN: $text ${format ?: com.google.zxing.BarcodeFormat.QR_CODE} -> " + if (read) "read by the scanner on screen" else "no scanner on screen is reading")
            }
            // the user accepts the Play Store's update dialog: the store downloads the update to its end
            action == "update" -> {
                val store = playcore.PlayStore.offer?.takeIf { it.isConfirmationDialogVisible } ?: error("no update dialog of the store is shown")
                store.userAcceptsUpdate()
                store.downloadStarts()
                store.downloadCompletes()
                println("UPDATE: accepted, downloaded")
            }
            // the web view in front follows a link its page offers: its client decides first, as a real WebView asks it
            action.startsWith("link:") -> {
                val url = action.removePrefix("link:")
                val web = frontWeb(activity)
                val client = shadowOf(web).webViewClient
                val taken = client?.shouldOverrideUrlLoading(web, PageRequest(url, false)) == true
                println("LINK: $url -> " + if (taken) "taken by the app" else "loaded")
                // a page loaded enters the web view's history, which its client is told of
                if (!taken) { web.loadUrl(url); client?.doUpdateVisitedHistory(web, url, false) }
            }
            // the device is at a place (latitude, longitude): its location provider reports it
            action.startsWith("location:") -> {
                val (lat, lon) = action.removePrefix("location:").split(',').map { it.trim().toDouble() }
                val manager = activity.getSystemService(android.location.LocationManager::class.java)
                shadowOf(manager).simulateLocation(android.location.Location(android.location.LocationManager.GPS_PROVIDER).apply {
                    latitude = lat; longitude = lon; time = System.currentTimeMillis()
                    elapsedRealtimeNanos = android.os.SystemClock.elapsedRealtimeNanos()
                })
                println("LOCATION: $lat,$lon")
            }
            // the page of the web view in front submits its form (as its script or its button does), with FIELDS
            // (name=value&...) typed into its inputs: the start sends it as a browser would; a redirect goes to the web
            // view's client as a real WebView hands it on, another answer is the web view's page (its client sees it
            // start and finish; a script the client then runs to read an element of the page is answered from it)
            action == "form" || action.startsWith("form:") -> {
                val web = frontWeb(activity)
                val shown = shadowOf(web).lastLoadDataWithBaseURL ?: error("no page on the web view to submit")
                val form = Regex("""<form\b([^>]*)>(.*?)</form>""", RegexOption.DOT_MATCHES_ALL).find(shown.data) ?: error("no form on the page")
                fun attr(tag: String, name: String) = Regex("""\b$name\s*=\s*"([^"]*)"""").find(tag)?.groupValues?.get(1)
                val page = shown.historyUrl ?: shown.baseUrl
                val target = (attr(form.groupValues[1], "action") ?: page ?: error("the form goes nowhere"))
                    .let { if (page != null) java.net.URI(page).resolve(it).toString() else it }
                val fields = LinkedHashMap<String, String>()
                Regex("""<input\b([^>]*)>""").findAll(form.groupValues[2]).forEach { m ->
                    attr(m.groupValues[1], "name")?.let { fields[it] = attr(m.groupValues[1], "value").orEmpty() }
                }
                Regex("""<select\b([^>]*)>(.*?)</select>""", RegexOption.DOT_MATCHES_ALL).findAll(form.groupValues[2]).forEach { m ->
                    val options = Regex("""<option\b([^>]*)>""").findAll(m.groupValues[2]).map { it.groupValues[1] }.toList()
                    attr(m.groupValues[1], "name")?.let { fields[it] = attr(options.firstOrNull { o -> o.contains("selected") } ?: options.firstOrNull().orEmpty(), "value").orEmpty() }
                }
                action.removePrefix("form").removePrefix(":").split('&').filter { it.isNotEmpty() }
                    .forEach { val (k, v) = it.split('=', limit = 2) + ""; fields[k] = v }
                val body = fields.entries.joinToString("&") { java.net.URLEncoder.encode(it.key, "UTF-8") + "=" + java.net.URLEncoder.encode(it.value, "UTF-8") }
                val post = !attr(form.groupValues[1], "method").equals("get", ignoreCase = true)
                val answer = okhttp3.OkHttpClient.Builder().followRedirects(false).build().newCall(okhttp3.Request.Builder()
                    .url(if (post) target else "$target?$body")
                    .apply { if (post) post(body.toRequestBody("application/x-www-form-urlencoded".toMediaType())) }
                    .apply { android.webkit.CookieManager.getInstance().getCookie(target)?.let { header("Cookie", it) } }.build()).execute()
                val location = answer.header("Location")
                println("FORM: ${if (post) "POST" else "GET"} $target $fields -> ${answer.code} ${location.orEmpty()}")
                val client = shadowOf(web).webViewClient ?: android.webkit.WebViewClient()
                if (location != null) {
                    if (!client.shouldOverrideUrlLoading(web, PageRequest(location, true))) web.loadUrl(location)
                } else {
                    val html = answer.body?.string().orEmpty()
                    println("PAGE: " + html.replace(Regex("<[^>]*>"), " ").replace(Regex("\\s+"), " ").trim().take(300))
                    val before = shadowOf(web).lastEvaluatedJavascriptCallback
                    web.loadDataWithBaseURL(target, html, "text/html", "utf-8", target)
                    client.onPageStarted(web, target, null)
                    client.onPageFinished(web, target)
                    val script = shadowOf(web).lastEvaluatedJavascript
                    val callback = shadowOf(web).lastEvaluatedJavascriptCallback
                    val read = script?.let { Regex("""document\.getElementsByTagName\('(\w+)'\)\[(\d+)]\.innerHTML""").matchEntire(it.trim()) }
                    if (callback != null && callback !== before && read != null) {
                        val (tag, index) = read.destructured
                        val inner = Regex("""<$tag\b[^>]*>(.*?)</$tag>""", RegexOption.DOT_MATCHES_ALL).findAll(html).elementAtOrNull(index.toInt())?.groupValues?.get(1)
                        val value = if (inner == null) "null" else org.json.JSONObject.quote(inner)
                        println("JS: $script -> $value")
                        callback.onReceiveValue(value)
                    }
                }
            }
            // Firebase replaces this install's registration token: the program's messaging service gets the new one
            action.startsWith("token:") -> {
                val token = action.removePrefix("token:")
                val intent = Class.forName("com.google.firebase.messaging.FirebaseMessaging")
                    .getMethod("newTokenIntent", android.content.Context::class.java, String::class.java)
                    .invoke(null, activity.application, token) as Intent
                println("NEW TOKEN: ${messagingService(activity, intent)} $token")
            }
            // the device loses its network or gets it back
            action == "offline" || action == "online" -> network(activity.application, action == "online")
            // a Firebase In-App Messaging campaign published in the console (an image message, its link) triggers on EVENT
            action.startsWith("inapp:") -> {
                val (event, message) = action.removePrefix("inapp:").split('=', limit = 2).let { it[0] to it.getOrNull(1) }
                val fiam = com.google.firebase.inappmessaging.FirebaseInAppMessaging.getInstance()
                if (message != null) {
                    val (image, link) = message.split(',', limit = 2).let { it[0] to it.getOrNull(1) }
                    fiam.publishCampaign(event, com.google.firebase.inappmessaging.model.ImageOnlyMessage(
                        com.google.firebase.inappmessaging.model.ImageData(image), link?.let { com.google.firebase.inappmessaging.model.Action(it) }))
                }
                val shown = fiam.triggerEvent(event)
                println("IN-APP MESSAGE: $event -> " + when {
                    shown == null -> "no campaign shown (none for the event, or data collection is off)"
                    shown.impressions > 0 -> "shown"
                    else -> "not shown by the app"
                })
            }
            else -> error("unknown action $action")
        }
        idle()
        val next = follow(activity)
        if (!next.isFinishing) return next
        // a screen that finished itself (a log-in done) goes away: the one below it is in front again
        closeFinished()
        return follow(controllers.lastOrNull { !it.get().isFinishing }?.get() ?: next)
    }

    /** Starts the running program's own messaging service (both programs share one manifest) with the intent. */
    private fun messagingService(activity: Activity, intent: Intent): String {
        val query = Intent("com.google.firebase.MESSAGING_EVENT").setPackage(activity.packageName)
        val service = activity.packageManager.queryIntentServices(query, 0).map { it.serviceInfo.name }
            .first { it.startsWith("com.norvovel.") == (program() == "older") }
        intent.setClassName(activity.packageName, service)
        @Suppress("UNCHECKED_CAST")
        Robolectric.buildService(Class.forName(service) as Class<out android.app.Service>, intent).create()
            .startCommand(0, 1).destroy()
        return service
    }

    /** The networks the device had before it went offline: each with its state and capabilities, the active one first. */
    private var lost: List<Triple<android.net.Network, android.net.NetworkInfo?, android.net.NetworkCapabilities?>>? = null
    private var lostByType = mapOf<Int, android.net.NetworkInfo?>()
    private var lostActive: android.net.NetworkInfo? = null

    /** While the device is offline no connection leaves it: each goes to a port of this machine where nothing listens. */
    @Volatile private var offline = false

    private fun noNetworkRoutes() {
        val normal = java.net.ProxySelector.getDefault()
        java.net.ProxySelector.setDefault(object : java.net.ProxySelector() {
            override fun select(uri: java.net.URI): List<java.net.Proxy> =
                if (offline) listOf(java.net.Proxy(java.net.Proxy.Type.HTTP, java.net.InetSocketAddress("127.0.0.1", 9)))
                else normal?.select(uri) ?: listOf(java.net.Proxy.NO_PROXY)
            override fun connectFailed(uri: java.net.URI, address: java.net.SocketAddress, e: java.io.IOException) {}
        })
    }

    /**
     * The device loses its network (its connectivity state, the default network's callbacks, the connectivity
     * broadcast, and no connection goes out, open ones are closed) or gets the networks it had back.
     */
    private fun network(app: Application, online: Boolean) {
        val manager = app.getSystemService(android.net.ConnectivityManager::class.java)!!
        val shadow = shadowOf(manager)
        shadow.setNetworkCallbacksEnabled(true)
        val types = listOf(android.net.ConnectivityManager.TYPE_MOBILE, android.net.ConnectivityManager.TYPE_WIFI)
        if (!online) {
            if (offline) error("the device is offline already")
            val active = manager.activeNetwork
            lost = (listOfNotNull(active) + manager.allNetworks.filter { it != active })
                .map { Triple(it, manager.getNetworkInfo(it), manager.getNetworkCapabilities(it)) }
            lostByType = types.associateWith { manager.getNetworkInfo(it) }
            val activeInfo = manager.activeNetworkInfo
            lostActive = activeInfo
            shadow.setDefaultNetworkActive(false)
            shadow.setActiveNetworkInfo(null)
            shadow.clearAllNetworks()
            for (type in types) shadow.setNetworkInfo(type, org.robolectric.shadows.ShadowNetworkInfo.newInstance(
                android.net.NetworkInfo.DetailedState.DISCONNECTED, type, 0, false, android.net.NetworkInfo.State.DISCONNECTED))
            offline = true
            // the open connections of the app's HTTP clients break with the network
            runCatching {
                okhttp3.internal.concurrent.TaskRunner.INSTANCE.activeQueues().flatMap { it.scheduledTasks }
                    .filter { it.javaClass.name == "okhttp3.internal.connection.RealConnectionPool\$cleanupTask\$1" }
                    .forEach { task -> task.javaClass.getDeclaredField("this\$0").apply { isAccessible = true }.get(task)
                        .let { it.javaClass.getMethod("evictAll").invoke(it) } }
            }
            app.sendBroadcast(Intent(android.net.ConnectivityManager.CONNECTIVITY_ACTION)
                .putExtra(android.net.ConnectivityManager.EXTRA_NO_CONNECTIVITY, true).putExtra(android.net.ConnectivityManager.EXTRA_NETWORK_INFO, activeInfo))
            println("NETWORK: offline")
        } else {
            val networks = lost ?: error("the device is online")
            offline = false
            lost = null
            lostActive?.let { shadow.setActiveNetworkInfo(it) }
            for ((network, info, capabilities) in networks) {
                info?.let { shadow.addNetwork(network, it) }
                capabilities?.let { shadow.setNetworkCapabilities(network, it) }
            }
            lostByType.forEach { (type, info) -> shadow.setNetworkInfo(type, info) }
            shadow.setDefaultNetworkActive(true)
            app.sendBroadcast(Intent(android.net.ConnectivityManager.CONNECTIVITY_ACTION).putExtra(android.net.ConnectivityManager.EXTRA_NETWORK_INFO, manager.activeNetworkInfo))
            println("NETWORK: online")
        }
    }

    /** The view a finger reaches: in the topmost shown window (a dialog, a popup) first, then the activity's. */
    private fun find(activity: Activity, target: String): View? = reached(activity).firstNotNullOfOrNull { find(it, target) }

    /**
     * The activity's windows a finger reaches, topmost first: its shown dialogs and popups, down to the first modal
     * one (a dialog: touches outside it go to no window below), then its own window.
     */
    internal fun reached(activity: Activity): List<View> {
        val above = windows().filter { it.isShown && it != activity.window.decorView && owner(it.context) === activity }.reversed()
        val flags = android.view.WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or android.view.WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
        val modal = above.indexOfFirst { ((it.layoutParams as? android.view.WindowManager.LayoutParams)?.flags ?: flags) and flags == 0 }
        return if (modal < 0) above + activity.window.decorView else above.take(modal + 1)
    }

    /** The activity a window's context belongs to. */
    private fun owner(context: android.content.Context?): Activity? =
        context as? Activity ?: (context as? android.content.ContextWrapper)?.let { owner(it.baseContext) }

    /** The windows' root views, in the order they were added (WindowManagerGlobal's own list). */
    @Suppress("UNCHECKED_CAST")
    private fun windows(): List<View> {
        val global = Class.forName("android.view.WindowManagerGlobal")
        val instance = global.getMethod("getInstance").invoke(null)
        return (global.getMethod("getWindowViews").invoke(instance) as List<View>).toList()
    }

    /** The system's permission dialogs not answered yet: the activity that asked and the request it started. */
    private val permissionDialogs = mutableListOf<Pair<Activity, Intent>>()

    private fun notifications(activity: Activity) =
        shadowOf(activity.getSystemService(android.app.NotificationManager::class.java)).allNotifications

    /** The user taps a notification in the shade: its intent is sent; one that cancels itself on a tap leaves the shade. */
    internal fun tap(context: android.content.Context, notification: android.app.Notification) {
        (notification.contentIntent ?: error("the notification has no intent")).send()
        if (notification.flags and android.app.Notification.FLAG_AUTO_CANCEL == 0) return
        val manager = context.getSystemService(android.app.NotificationManager::class.java)!!
        manager.activeNotifications.firstOrNull { it.notification === notification }?.let { manager.cancel(it.tag, it.id) }
    }

    /** A notification's texts as the shade shows them: its title and text, or the texts of its own layout. */
    internal fun label(n: android.app.Notification): String {
        val texts = listOfNotNull(n.extras.getCharSequence(android.app.Notification.EXTRA_TITLE), n.extras.getCharSequence(android.app.Notification.EXTRA_TEXT))
            .ifEmpty {
                val context = RuntimeEnvironment.getApplication()
                n.contentView?.apply(context, android.widget.FrameLayout(context))?.let { views(it) }.orEmpty()
                    .filterIsInstance<TextView>().map { it.text }.filter { it.isNotBlank() }
            }
        return texts.joinToString(" / ")
    }

    /** A JavaScript value as the web view's bridge converts it to a Java parameter. */
    private fun js(value: Any?, type: Class<*>): Any? = when (type) {
        Int::class.javaPrimitiveType -> (value as Number).toInt()
        Long::class.javaPrimitiveType -> (value as Number).toLong()
        Double::class.javaPrimitiveType -> (value as Number).toDouble()
        Float::class.javaPrimitiveType -> (value as Number).toFloat()
        Boolean::class.javaPrimitiveType -> value as Boolean
        String::class.java -> if (value == null || value == org.json.JSONObject.NULL) null else value.toString()
        else -> value
    }

    private fun find(root: View, target: String): View? {
        val matches = if (target.startsWith("\"")) {
            // a text, or the label of an icon that shows none (a toolbar's back arrow: "Navigate up")
            views(root).filter { (it as? TextView)?.text?.toString() == target.trim('"') || (it !is TextView && it.contentDescription?.toString() == target.trim('"')) }
        } else {
            val id = root.resources.getIdentifier(target.removePrefix("id/"), "id", root.context.packageName)
            if (id == 0) return null
            views(root).filter { it.id == id }
        }
        // the one a user sees in front, when several views carry the text or the id (a hidden or covered one none);
        // one a scrolling view holds off the screen, the user scrolls to first
        return matches.firstOrNull { inFront(it) } ?: matches.firstOrNull { drawn(it) && scrolledTo(it) }
    }

    private fun scrolledTo(view: View): Boolean {
        view.requestRectangleOnScreen(android.graphics.Rect(0, 0, view.width, view.height), true)
        return inFront(view)
    }

    /**
     * A view a user sees and a finger reaches: drawn, on the screen, and no view drawn after it (over it) that takes
     * touches (a clickable view, a web view) covers its middle.
     */
    @JvmOverloads
    fun inFront(view: View, covers: (View) -> Boolean = { it.isClickable || it is android.webkit.WebView }): Boolean {
        val box = android.graphics.Rect()
        if (!drawn(view) || !view.getGlobalVisibleRect(box)) return false
        val all = views(view.rootView)
        return all.drop(all.indexOf(view) + 1).none { over ->
            var inside: View? = over
            while (inside != null && inside != view) inside = inside.parent as? View
            val area = android.graphics.Rect()
            inside == null && covers(over) && drawn(over) &&
                over.getGlobalVisibleRect(area) && area.contains(box.centerX(), box.centerY())
        }
    }

    /**
     * The web view in front that shows a page (the topmost window's first), else the web view in front; with [hidden],
     * before that one, the web view the app asked to load in a place in front and keeps hidden until its page shows
     * (a device's web view loads a page whether shown or not).
     */
    private fun frontWeb(activity: Activity, hidden: Boolean = false): android.webkit.WebView {
        // one that wraps its page's height has none here (no page is laid out): the place it is given counts
        val webs = reached(activity).flatMap { views(it) }.filterIsInstance<android.webkit.WebView>()
        val all = webs.filter { inFront(it) || (drawn(it) && it.height == 0 && (it.parent as? View)?.let { p -> inFront(p) } == true) }
        val showing = all.filter { w -> shadowOf(w).let { it.lastLoadedUrl != null || it.lastLoadData != null || it.lastLoadDataWithBaseURL != null } }
        val asked = webs.filter { hidden && !drawn(it) && shadowOf(it).lastLoadedUrl != null && (it.parent as? View)?.let { p -> inFront(p) } == true }
        return showing.firstOrNull() ?: asked.firstOrNull() ?: all.firstOrNull() ?: error("no web view in front")
    }

    /** A page's request as a WebView hands it to its client: a link the user followed, or a redirect, in the main frame. */
    private class PageRequest(private val url: String, private val redirect: Boolean) : android.webkit.WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = redirect
        override fun hasGesture() = !redirect
        override fun getMethod() = "GET"
        override fun getRequestHeaders(): Map<String, String> = emptyMap()
    }

    private fun report(activity: Activity) {
        println("RESUMED ACTIVITY: ${activity.javaClass.name}" + if (activity.isFinishing) " (finishing)" else if (stage(activity) == Stage.STOPPED) " (stopped)" else "")
        if (activity is FragmentActivity) fragments(activity.supportFragmentManager.fragments, "  ")
        else runCatching { activity.javaClass.getMethod("getSupportFragmentManager").invoke(activity) }.getOrNull()
            ?.let { supportFragments(it, "  ") }
        println("VISIBLE TEXTS:")
        texts(activity.window.decorView).forEach { println("  $it") }
        // the dialog shown over this activity (one of an activity that went is gone with it), its texts on the screen
        ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && owner(it.context) === activity }?.let { dialog ->
            println("DIALOG: ${dialog.javaClass.name}")
            dialog.window?.decorView?.let { d -> texts(d).forEach { println("  $it") } }
        }
        // the popups shown over it (a tooltip, a menu), their texts on the screen
        val dialogs = ShadowDialog.getShownDialogs().mapNotNull { it.window?.decorView }
        windows().filter { it.isShown && it != activity.window.decorView && it !in dialogs && owner(it.context) === activity }
            .forEach { p -> texts(p).takeIf { it.isNotEmpty() }?.let { println("POPUP: " + it.joinToString(" / ")) } }
        shadowOf(activity).peekNextStartedActivity()?.let { println("STARTED INTENT: ${shown(it)}") }
        playcore.PlayStore.offer?.let { println("PLAY STORE: a flexible update offered" + (if (it.isConfirmationDialogVisible) "; its update dialog is shown" else "") +
            if (it.isInstallSplashScreenVisible) "; the update installs (its install screen is shown)" else "") }
        // what the app asked of the Play Store, as Play Core logs it (no official store here: none answers a review)
        org.robolectric.shadows.ShadowLog.getLogsForTag("PlayCore").filter { it.type == android.util.Log.INFO && "ReviewService" in it.msg }
            .forEach { println("PLAY STORE: asked ${it.msg.substringAfter(" : ")}") }
        (windows().filter { it.isShown } + activity.window.decorView).distinct().flatMap { views(it) }
            .filterIsInstance<android.webkit.WebView>().forEach { web ->
                shadowOf(web).lastEvaluatedJavascript?.let { println("JS: $it") }
            }
        notifications(activity).takeIf { it.isNotEmpty() }?.let { n -> println("NOTIFICATIONS: " + n.mapIndexed { i, it -> "[$i] ${label(it)}" }) }
        screenshot(activity)
    }

    /**
     * The texts a window shows: its text views drawn, lying on the screen and not under an opaque view drawn after them
     * (a page beside the pager's, a line off its dialog, a screen under the one shown over it none).
     */
    internal fun texts(root: View): List<CharSequence> = views(root)
        .filter { it is TextView && !it.text.isNullOrBlank() && inFront(it) { over -> over.background?.opacity == android.graphics.PixelFormat.OPAQUE } }
        .map { (it as TextView).text }

    /** An intent with its extras' values (an intent among them shown the same way), as the app put them. */
    private fun shown(intent: Intent): String = intent.toString().replace(" (has extras)", "") + (intent.extras?.let { extras ->
        " " + extras.keySet().associateWith { @Suppress("DEPRECATION") extras.get(it).let { v -> if (v is Intent) shown(v) else if (v is Array<*>) v.contentToString() else v } }
    } ?: "")

    private fun fragments(list: List<Fragment>, indent: String) {
        if (list.isEmpty()) return
        println("${indent}FRAGMENTS:")
        // a fragment not attached (its activity finishing, a removal under way) shows nothing and has no children
        for (f in list.filter { it.isAdded }) {
            println("$indent  ${f.javaClass.name}${if (f.isVisible) "" else " (hidden)"}")
            fragments(f.childFragmentManager.fragments, "$indent    ")
        }
    }

    /** The same for the support library's fragments (the older program). */
    private fun supportFragments(manager: Any, indent: String) {
        val list = (manager.javaClass.getMethod("getFragments").invoke(manager) as List<*>).filterNotNull()
        if (list.isEmpty()) return
        println("${indent}FRAGMENTS:")
        for (f in list.filter { it.javaClass.getMethod("isAdded").invoke(it) as Boolean }) {
            val visible = f.javaClass.getMethod("isVisible").invoke(f) as Boolean
            println("$indent  ${f.javaClass.name}${if (visible) "" else " (hidden)"}")
            supportFragments(f.javaClass.getMethod("getChildFragmentManager").invoke(f), "$indent    ")
        }
    }

    /**
     * Drawn as a ViewGroup draws its children: each view up the tree visible, or hidden with an animation still on it:
     * one that keeps its last frame (fill-after), or one that runs with time left (a fade-out; one no frame has started
     * yet here ends, and goes, before a user sees it).
     */
    internal fun drawn(view: View): Boolean {
        var v: View? = view
        while (v != null) {
            if (v.visibility != View.VISIBLE && v.animation?.let { it.fillAfter || running(it) } != true) return false
            v = v.parent as? View
        }
        return view.isAttachedToWindow
    }

    internal fun views(root: View): List<View> =
        if (root is ViewGroup) listOf(root) + (0 until root.childCount).flatMap { views(root.getChildAt(it)) } else listOf(root)

    private fun screenshot(activity: Activity) {
        val view = activity.window.decorView
        val width = view.width.takeIf { it > 0 } ?: 480
        val height = view.height.takeIf { it > 0 } ?: 800
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        // an animation starts at the first frame drawn: draw, let the running animations end (half a second at
        // least, five at most), draw the frame a user then sees
        frame(view, bitmap)
        val left = views(view).mapNotNull { it.animation }.filter { running(it) }.maxOfOrNull { left(it) } ?: 0
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(left.coerceIn(600, 5000)))
        frame(view, bitmap)
        // what the animations' end listeners did, drawn
        idle()
        frame(view, bitmap)
        // the windows over the activity (a dialog, a popup, one under a focusable popup too), drawn where they are on
        // the screen
        windows().filter { it.isShown && it != view && owner(it.context) === activity }.forEach { w ->
            val at = IntArray(2).also { w.getLocationOnScreen(it) }
            Canvas(bitmap).apply { translate(at[0].toFloat(), at[1].toFloat()); w.draw(this) }
        }
        val file = File("target/start-${program()}.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("SCREEN: ${file.absolutePath}")
    }

    /** Whether an animation runs: a frame started it, and it has time left by the clock that times it. */
    private fun running(a: android.view.animation.Animation) = a.hasStarted() && !a.hasEnded() && left(a) > 0

    private fun left(a: android.view.animation.Animation) =
        a.startTime + a.startOffset + a.duration * (a.repeatCount.coerceAtLeast(0) + 1) - android.os.SystemClock.uptimeMillis()

    /** Draws a frame as the view root does: at the frame's time (the clock that view animations are timed by). */
    private fun frame(view: View, bitmap: Bitmap) {
        val info = View::class.java.getDeclaredField("mAttachInfo").apply { isAccessible = true }.get(view)
        info?.javaClass?.getDeclaredField("mDrawingTime")?.apply { isAccessible = true }?.setLong(info, android.os.SystemClock.uptimeMillis())
        bitmap.eraseColor(0)
        view.draw(Canvas(bitmap))
    }

    private fun launcherIntent(app: Application): Intent? {
        val main = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        val older = program() == "older"
        val info = app.packageManager.queryIntentActivities(main, 0)
            .firstOrNull { it.activityInfo.name.startsWith("com.norvovel.") == older } ?: return null
        return Intent(main).setClassName(app.packageName, info.activityInfo.name)
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    companion object {
        val APPLICATIONS = mapOf("current" to "com.dorritor.ja.catalogue.App", "older" to "com.norvovel.GUApplication")
        fun program() = System.getProperty("program")?.takeIf { it in APPLICATIONS } ?: "current"
    }
}
