// Stand-in for io.flutter.embedding.engine.FlutterEngine (Flutter embedding, not served): no Dart VM and
// no renderer; it keeps its messenger (DartExecutor) and navigation channel, and the live engines are
// listed so the Dart side (io.flutter.plugin.common.DartSide) can reach their channels.
package io.flutter.embedding.engine;

import android.content.Context;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.embedding.engine.systemchannels.LifecycleChannel;
import io.flutter.embedding.engine.systemchannels.NavigationChannel;

import java.util.ArrayList;
import java.util.List;

public class FlutterEngine {
    private static final List<FlutterEngine> LIVE = new ArrayList<>();

    private final DartExecutor dartExecutor = new DartExecutor();
    private final NavigationChannel navigationChannel = new NavigationChannel(dartExecutor);
    private final LifecycleChannel lifecycleChannel = new LifecycleChannel(dartExecutor);
    private final List<String> dartEntrypointArgs;

    public FlutterEngine(Context context) {
        this(context, null);
    }

    FlutterEngine(Context context, List<String> dartEntrypointArgs) {
        this.dartEntrypointArgs = dartEntrypointArgs;
        synchronized (LIVE) {
            LIVE.add(this);
        }
    }

    public DartExecutor getDartExecutor() {
        return dartExecutor;
    }

    public NavigationChannel getNavigationChannel() {
        return navigationChannel;
    }

    public LifecycleChannel getLifecycleChannel() {
        return lifecycleChannel;
    }

    public List<String> getDartEntrypointArgs() {
        return dartEntrypointArgs;
    }

    public void destroy() {
        synchronized (LIVE) {
            LIVE.remove(this);
        }
    }

    /** The engines created and not destroyed, oldest first. */
    public static List<FlutterEngine> liveEngines() {
        synchronized (LIVE) {
            return new ArrayList<>(LIVE);
        }
    }
}
