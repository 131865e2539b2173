package flutter

import android.content.Context
import io.flutter.embedding.engine.FlutterEngineGroup

/**
 * Holds the engine group that every feature's engine is created from (see EngineBindings), so the
 * engines share one Dart isolate group. [init] runs once, when the application starts.
 */
object FlutterEngineHolder {
    lateinit var engineGroup: FlutterEngineGroup
        private set

    @JvmStatic
    fun init(context: Context) {
        engineGroup = FlutterEngineGroup(context.applicationContext)
    }
}
